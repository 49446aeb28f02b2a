/*
 * Adds nothing to UserInfo; it is the author type in PostModel and Comment.
 */
package com.gallanor.model.post;

public class Author extends UserInfo {
}

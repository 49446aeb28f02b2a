package com.gallanor.model.post;

import java.io.Serializable;

/**
 * The "lastcomment" object of a post. Nothing in the timeline reads its fields.
 */
public class LastComment implements Serializable {
}

/*
 * Tells CommonViewModel whether sharing sends the image or the link.
 */
package com.gallanor.adapter.view_holder;

public enum ModelType {
    MODEL_ARTICLE,
    MODEL_MCQ
}

package com.gallanor.model.askDoubt;

/**
 * The "post" object of a doubt. Nothing reads its fields.
 */
public class DoubtPost {
}

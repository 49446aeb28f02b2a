package com.landelio.util.piechart;

/**
 * One slice of a result pie: its label, value and colour.
 */
public class PieHelper {

    private final String title;
    private final float value;
    private final int color;

    public PieHelper(String title, float value, int color) {
        this.title = title;
        this.value = value;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public float getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

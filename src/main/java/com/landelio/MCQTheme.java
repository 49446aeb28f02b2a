package com.landelio;

/**
 * A design choice (see {@link #setDesign}) or, for one view, the value to use under each design:
 * the template picks the value of the design in use.
 */
public class MCQTheme {

    public static final int DESIGN_DEFAULT = 10001;
    public static final int DESIGN_SELF_STUDY = 10002;
    public static final int DESIGN_GK = 10003;

    private int design = DESIGN_DEFAULT;
    private int mockDefault;
    private int mockDesignGk;
    private int mockDesignSelfStudy;

    public static MCQTheme Builder() {
        return new MCQTheme();
    }

    public int getDesign() {
        return design;
    }

    public MCQTheme setDesign(int design) {
        this.design = design;
        return this;
    }

    public MCQTheme setMockDefault(int mockDefault) {
        this.mockDefault = mockDefault;
        return this;
    }

    public MCQTheme setMockDesignGk(int mockDesignGk) {
        this.mockDesignGk = mockDesignGk;
        return this;
    }

    public MCQTheme setMockDesignSelfStudy(int mockDesignSelfStudy) {
        this.mockDesignSelfStudy = mockDesignSelfStudy;
        return this;
    }

    /**
     * The value for the given design; a design with no value of its own (0) takes the default one.
     */
    public int getValue(int design) {
        int value = design == DESIGN_GK ? mockDesignGk : design == DESIGN_SELF_STUDY ? mockDesignSelfStudy : mockDefault;
        return value != 0 ? value : mockDefault;
    }
}

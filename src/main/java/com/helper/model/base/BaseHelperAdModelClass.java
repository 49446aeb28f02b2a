package com.helper.model.base;

/**
 * Base of list items that can stand for a native ad: model id 1 marks an ad row.
 */
public class BaseHelperAdModelClass {

    private transient int modelId;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
}

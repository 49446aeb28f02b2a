package com.midanix;

import com.helper.model.base.BaseHelperAdModelClass;

import java.io.Serializable;

/**
 * Base of list models that can hold an ad row (model id 1 marks the ad).
 */
public class BaseAdModelClass extends BaseHelperAdModelClass implements Serializable {
}

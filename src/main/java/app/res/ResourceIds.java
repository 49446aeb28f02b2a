/*
 * Exposes the R.id.resourceId identifier as a public static constant of this class.
 */
package app.res;

import app.core.R;

public final class ResourceIds {

    public static final int resourceId = R.id.resourceId;

}

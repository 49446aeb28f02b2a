package app.data;

/**
 * Answers a fetch of a list that comes with its pivot image and pivot PDF paths.
 */
public interface ListCallback<T> {

    void onSuccess(T list, String pivotImage, String pivotPdf);

    void onFailure(Exception e);
}

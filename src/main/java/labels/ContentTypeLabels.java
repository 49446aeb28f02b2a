package labels;

/**
 * Label of a board notification's content type, as the notification list routes them
 * (1 article, 2 image, 4 PDF).
 */
public class ContentTypeLabels {

    public static String getLabel(Integer type) {
        if (type == null) {
            return "Notification";
        }
        switch (type) {
            case 1:
                return "Article";
            case 2:
                return "Image";
            case 4:
                return "PDF";
            default:
                return "Notification";
        }
    }
}

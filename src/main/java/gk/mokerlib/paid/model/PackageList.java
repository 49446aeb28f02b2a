package gk.mokerlib.paid.model;

import java.util.List;

/**
 * The user's packages (get-my-packages) with the base URL of their images.
 */
public class PackageList {

    private String imagePath;
    private List<Package> packages;

    public String getImagePath() {
        return imagePath;
    }

    public List<Package> getPackages() {
        return packages;
    }
}

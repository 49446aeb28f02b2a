package indian.education.system.model.boardResultModels.schoolProfile;

import java.io.Serializable;

/**
 * The GPS position of a school address (SchoolAddress "GPS"); nothing reads its fields.
 */
public class GPS implements Serializable {
}

/*
 * Describes an eleven-table SQLite schema to Room and gives each DAO implementation the database
 * object it is built with. createOpenHelper packages the drop, create, open, create-callback and
 * validation steps into a RoomOpenHelper delegate. It attaches that delegate to a helper
 * configuration built from the DatabaseConfiguration and returns whatever helper the configured
 * factory makes from it; the helper later calls back into those steps. The table list is written
 * out four times: the DROP statements, the CREATE statements, the TableInfo checks and the names
 * passed to the invalidation tracker. A change to any table has to reach all four places, and the
 * identity hash appears twice. The DAO getters share the instance monitor and volatile fields, so
 * each DAO is built at most once per database object, however many threads ask for it.
 */
package in.fastresult.android.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds one lazily created instance of each DAO and supplies the schema. createOpenHelper builds an open callback
 * that drops, creates and checks eleven tables, and createInvalidationTracker lists the same eleven table names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
    // Stays null until getAnnouncementDao first runs. The field is volatile because the getter
    // reads it without the lock, and volatile ensures that a thread seeing a non-null value also
    // sees the finished construction of AnnouncementDao_Impl.
    private volatile AnnouncementDao announcementDao;

    // Written only inside getBoardDao, under the instance lock, and read without it on that
    // getter's fast path.
    private volatile BoardDao boardDao;

    // Written only inside getJobDao, following the same rule as announcementDao.
    private volatile JobDao jobDao;

    // Written only inside getCategoryDao, and stays null if that getter is never called.
    private volatile CategoryDao categoryDao;

    // Written only inside getQualificationDao.
    private volatile QualificationDao qualificationDao;

    // Written only inside getStateDao.
    private volatile StateDao stateDao;

    // Written only inside getContentDao.
    private volatile ContentDao contentDao;

    // Written only inside getNotificationDao, the last of the eight lazily filled fields.
    private volatile NotificationDao notificationDao;

    // Builds a new delegate and helper on each call and keeps no reference to either in this
    // class. The delegate's methods reach this database instance through AppDatabase_Impl.this,
    // which is how onOpen can store the connection and read mCallbacks.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The hash passed as the last constructor argument is the same string that createAllTables writes into
        // room_master_table. Change both together or neither.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(6) {
            // Drops all eleven tables, the pivot tables included, but never room_master_table. The
            // hash row therefore survives this and is overwritten when createAllTables runs.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Every statement uses IF EXISTS, so a file that lacks some of these tables still
                // drops the rest without an error. No table declares a foreign key, so the order
                // of the drops carries no constraint.
                _db.execSQL("DROP TABLE IF EXISTS `announcements`");
                _db.execSQL("DROP TABLE IF EXISTS `boards`");
                _db.execSQL("DROP TABLE IF EXISTS `jobs`");
                _db.execSQL("DROP TABLE IF EXISTS `categories`");
                _db.execSQL("DROP TABLE IF EXISTS `qualifications`");
                _db.execSQL("DROP TABLE IF EXISTS `states`");
                _db.execSQL("DROP TABLE IF EXISTS `pivot_category_job`");
                _db.execSQL("DROP TABLE IF EXISTS `pivot_job_qualification`");
                _db.execSQL("DROP TABLE IF EXISTS `pivot_job_state`");
                _db.execSQL("DROP TABLE IF EXISTS `contents`");
                _db.execSQL("DROP TABLE IF EXISTS `notification`");
            }

            // Builds the eleven tables, the three unique indexes and the master row, and
            // RoomOpenHelper runs it before the delegate's onCreate. Order matters only inside
            // each pivot table, whose CREATE TABLE must come before the CREATE UNIQUE INDEX on it.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is the only primary key column and has no AUTOINCREMENT, so inserting a row
                // whose id already exists hits the primary key constraint. Every INTEGER column
                // here is NOT NULL and every TEXT column accepts null: a row with a null state_id
                // is rejected, while a null state_name is stored.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `announcements` (`id` INTEGER NOT NULL, `title` TEXT, `state_id` INTEGER NOT NULL, `state_name` TEXT, `board_category_id` INTEGER NOT NULL, `comment_post_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, `job_app_content_id` INTEGER NOT NULL, `open_page` INTEGER NOT NULL, `app_id` TEXT, `web_url` TEXT, `pdf_link` TEXT, `updated_at` TEXT, `has_read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // parent_id, ranking_order and modelId are NOT NULL, so every board row must carry
                // an integer in each of them. title, image and slug may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `boards` (`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `slug` TEXT, `ranking_order` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // publish_date, last_date, updated_at and no_of_post are TEXT, so an ORDER BY or
                // comparison on them in SQL compares strings character by character, not as dates
                // or numbers. is_bookmarked and has_read are NOT NULL integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `jobs` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `publish_date` TEXT, `no_of_post` TEXT, `last_date` TEXT, `updated_at` TEXT, `is_bookmarked` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // categories, qualifications and states share one shape: an integer primary key
                // and a nullable title. validateMigration checks each one against its own
                // two-entry map.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `qualifications` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `states` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                // Each pivot row has its own counter id, and the pair it links lives in job_id and
                // category_id. Neither column is declared as a foreign key, so nothing in the
                // schema checks that the values match rows in jobs or categories.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pivot_category_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL)");
                // Unlike the CREATE TABLE lines, the three CREATE UNIQUE INDEX statements have no
                // IF NOT EXISTS. If createAllTables meets an index that is already there, it raises an SQL
                // error.
                _db.execSQL("CREATE UNIQUE INDEX `index_pivot_category_job_job_id_category_id` ON `pivot_category_job` (`job_id`, `category_id`)");
                // Same layout as pivot_category_job, with qualification_id as the second link
                // column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pivot_job_qualification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_id` INTEGER NOT NULL, `qualification_id` INTEGER NOT NULL)");
                // With this index, a second row with job_id 5 and qualification_id 3 violates the
                // constraint even though its autoincrement id differs. The indexes on the other
                // two pivot tables behave the same way.
                _db.execSQL("CREATE UNIQUE INDEX `index_pivot_job_qualification_job_id_qualification_id` ON `pivot_job_qualification` (`job_id`, `qualification_id`)");
                // The third pivot table links jobs to states, and its unique index is created
                // right after it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pivot_job_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_id` INTEGER NOT NULL, `state_id` INTEGER NOT NULL)");
                _db.execSQL("CREATE UNIQUE INDEX `index_pivot_job_state_job_id_state_id` ON `pivot_job_state` (`job_id`, `state_id`)");
                // Shares the shape of jobs minus the last-date and post-count columns, and stores
                // app_category_id as TEXT, whereas the other *_id columns in this schema are
                // INTEGER.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `contents` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `publish_date` TEXT, `app_category_id` TEXT, `updated_at` TEXT, `is_bookmarked` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Carries the fourteen columns of announcements, but AUTOINCREMENT makes SQLite
                // take each id from a counter kept in sqlite_sequence. An id is therefore never
                // reused, even after the row holding the largest one is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `state_id` INTEGER NOT NULL, `state_name` TEXT, `board_category_id` INTEGER NOT NULL, `comment_post_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, `job_app_content_id` INTEGER NOT NULL, `open_page` INTEGER NOT NULL, `app_id` TEXT, `web_url` TEXT, `pdf_link` TEXT, `updated_at` TEXT, `has_read` INTEGER NOT NULL)");
                // IF NOT EXISTS here and OR REPLACE below keep createAllTables repeatable for the master table.
                // Since dropAllTables never drops it, rerunning createAllTables still leaves exactly one row at id 42.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row key is fixed at 42, so the replace always lands on the same row. On
                // later opens RoomOpenHelper reads identity_hash from this row and compares it
                // with the hash passed to its constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"27e9c244957c4cc086ff2a3a4f71cfb3\")");
            }

            // Stores the handle first, then calls internalInitInvalidationTracker(_db), then calls onOpen on each entry of mCallbacks in
            // list order. When mCallbacks is null, only the first two steps run.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker setup and the callbacks, so anything
                // they call that goes through this database finds mDatabase already set to the
                // open connection.
                AppDatabase_Impl.this.mDatabase = _db;
                // Runs before the callbacks, so the invalidation tracker is prepared by the time
                // callback code queries or writes.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // The size is read once before the loop, so entries appended during iteration are
                // not visited. Every element must be a RoomDatabase.Callback, or the cast throws
                // ClassCastException.
                if (AppDatabase_Impl.this.mCallbacks != null)
                    for(int i=0, _size = AppDatabase_Impl.this.mCallbacks.size(); i<_size; i++)
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
            }

            // Same walk over mCallbacks as in onOpen, but it calls onCreate on each entry. It does nothing when mCallbacks is
            // null.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (AppDatabase_Impl.this.mCallbacks != null)
                    for(int i=0, _size = AppDatabase_Impl.this.mCallbacks.size(); i<_size; i++)
                        ((RoomDatabase.Callback) AppDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
            }

            // Rebuilds the expected shape of every table and compares it with what TableInfo.read reads
            // back from the open database. It checks in CREATE order and throws at the first
            // mismatch, so tables after a failing one go unchecked.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The initial capacity of 14 equals the column count. The map is keyed by column
                // name, so a second put with the same name would replace the first and leave
                // thirteen entries.
                final HashMap<String, TableInfo.Column> _columnsAnnouncements = new HashMap<String, TableInfo.Column>(14);
                // The third argument is true exactly for the NOT NULL columns of the CREATE
                // statement. The fourth is 1 only for id, the sole PRIMARY KEY column of every
                // table, and 0 elsewhere. Adding or changing a column means editing both the SQL
                // in createAllTables and its entry here.
                _columnsAnnouncements.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAnnouncements.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsAnnouncements.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("state_name", new TableInfo.Column("state_name", "TEXT", false, 0));
                _columnsAnnouncements.put("board_category_id", new TableInfo.Column("board_category_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("comment_post_id", new TableInfo.Column("comment_post_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("job_app_content_id", new TableInfo.Column("job_app_content_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("open_page", new TableInfo.Column("open_page", "INTEGER", true, 0));
                _columnsAnnouncements.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0));
                _columnsAnnouncements.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0));
                _columnsAnnouncements.put("pdf_link", new TableInfo.Column("pdf_link", "TEXT", false, 0));
                _columnsAnnouncements.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
                _columnsAnnouncements.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0));
                // No table declares REFERENCES in createAllTables, so every foreign-key set in this method stays
                // empty. A foreign key added to the SQL needs a matching entry here as well.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncements = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnnouncements = new HashSet<TableInfo.Index>(0);
                // TableInfo.equals compares the table name and its column, foreign-key and index
                // sets. A column whose type changes from INTEGER to TEXT, or one that loses NOT
                // NULL, therefore fails the check below.
                final TableInfo _infoAnnouncements = new TableInfo("announcements", _columnsAnnouncements, _foreignKeysAnnouncements, _indicesAnnouncements);
                // Reads the current shape of the table from the database itself, so this step sees
                // whatever an earlier migration left behind, not what createAllTables would have created.
                final TableInfo _existingAnnouncements = TableInfo.read(_db, "announcements");
                // On failure the message prints the expected and the found descriptions and names
                // the entity class the table maps to, which shows which side of the comparison
                // differs.
                if (! _infoAnnouncements.equals(_existingAnnouncements)) {
                    throw new IllegalStateException("Migration didn't properly handle announcements(in.fastresult.android.database.model.Announcement).\n"
                            + " Expected:\n" + _infoAnnouncements + "\n"
                            + " Found:\n" + _existingAnnouncements);
                }
                // Keys are compared exactly against the column names read from the database, so
                // modelId must keep the same spelling and case here as in the CREATE statement for
                // boards.
                final HashMap<String, TableInfo.Column> _columnsBoards = new HashMap<String, TableInfo.Column>(7);
                _columnsBoards.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsBoards.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0));
                _columnsBoards.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsBoards.put("image", new TableInfo.Column("image", "TEXT", false, 0));
                _columnsBoards.put("slug", new TableInfo.Column("slug", "TEXT", false, 0));
                _columnsBoards.put("ranking_order", new TableInfo.Column("ranking_order", "INTEGER", true, 0));
                _columnsBoards.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBoards = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBoards = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBoards = new TableInfo("boards", _columnsBoards, _foreignKeysBoards, _indicesBoards);
                final TableInfo _existingBoards = TableInfo.read(_db, "boards");
                if (! _infoBoards.equals(_existingBoards)) {
                    throw new IllegalStateException("Migration didn't properly handle boards(in.fastresult.android.database.model.Boards).\n"
                            + " Expected:\n" + _infoBoards + "\n"
                            + " Found:\n" + _existingBoards);
                }
                // Ten entries, and apart from id only is_bookmarked, has_read and modelId are
                // marked NOT NULL, matching the jobs CREATE statement.
                final HashMap<String, TableInfo.Column> _columnsJobs = new HashMap<String, TableInfo.Column>(10);
                _columnsJobs.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsJobs.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsJobs.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsJobs.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
                _columnsJobs.put("no_of_post", new TableInfo.Column("no_of_post", "TEXT", false, 0));
                _columnsJobs.put("last_date", new TableInfo.Column("last_date", "TEXT", false, 0));
                _columnsJobs.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
                _columnsJobs.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0));
                _columnsJobs.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0));
                _columnsJobs.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysJobs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesJobs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoJobs = new TableInfo("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
                final TableInfo _existingJobs = TableInfo.read(_db, "jobs");
                if (! _infoJobs.equals(_existingJobs)) {
                    throw new IllegalStateException("Migration didn't properly handle jobs(in.fastresult.android.database.model.Job).\n"
                            + " Expected:\n" + _infoJobs + "\n"
                            + " Found:\n" + _existingJobs);
                }
                // categories, qualifications and states each get a two-entry map of id and title
                // and empty key and index sets. Only the table name and the message differ among
                // these three blocks.
                final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(2);
                _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsCategories.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                final TableInfo _existingCategories = TableInfo.read(_db, "categories");
                if (! _infoCategories.equals(_existingCategories)) {
                    throw new IllegalStateException("Migration didn't properly handle categories(in.fastresult.android.database.model.JobCategory).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                final HashMap<String, TableInfo.Column> _columnsQualifications = new HashMap<String, TableInfo.Column>(2);
                _columnsQualifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsQualifications.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQualifications = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQualifications = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQualifications = new TableInfo("qualifications", _columnsQualifications, _foreignKeysQualifications, _indicesQualifications);
                final TableInfo _existingQualifications = TableInfo.read(_db, "qualifications");
                if (! _infoQualifications.equals(_existingQualifications)) {
                    throw new IllegalStateException("Migration didn't properly handle qualifications(in.fastresult.android.database.model.JobQualification).\n"
                            + " Expected:\n" + _infoQualifications + "\n"
                            + " Found:\n" + _existingQualifications);
                }
                final HashMap<String, TableInfo.Column> _columnsStates = new HashMap<String, TableInfo.Column>(2);
                _columnsStates.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsStates.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStates = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStates = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStates = new TableInfo("states", _columnsStates, _foreignKeysStates, _indicesStates);
                final TableInfo _existingStates = TableInfo.read(_db, "states");
                if (! _infoStates.equals(_existingStates)) {
                    throw new IllegalStateException("Migration didn't properly handle states(in.fastresult.android.database.model.JobState).\n"
                            + " Expected:\n" + _infoStates + "\n"
                            + " Found:\n" + _existingStates);
                }
                // The pivot checks start here. id is the primary key column, while the pair
                // covered by the unique index is what keeps rows distinct.
                final HashMap<String, TableInfo.Column> _columnsPivotCategoryJob = new HashMap<String, TableInfo.Column>(3);
                _columnsPivotCategoryJob.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPivotCategoryJob.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0));
                _columnsPivotCategoryJob.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPivotCategoryJob = new HashSet<TableInfo.ForeignKey>(0);
                // Capacity 1 for the single unique index. The foreign-key set above stays empty,
                // as it does for every table.
                final HashSet<TableInfo.Index> _indicesPivotCategoryJob = new HashSet<TableInfo.Index>(1);
                // Mirrors the CREATE UNIQUE INDEX in createAllTables: the same name, unique set to true, and
                // columns in the same order. Renaming the index or reordering its columns in one
                // place only makes this check throw.
                _indicesPivotCategoryJob.add(new TableInfo.Index("index_pivot_category_job_job_id_category_id", true, Arrays.asList("job_id","category_id")));
                final TableInfo _infoPivotCategoryJob = new TableInfo("pivot_category_job", _columnsPivotCategoryJob, _foreignKeysPivotCategoryJob, _indicesPivotCategoryJob);
                final TableInfo _existingPivotCategoryJob = TableInfo.read(_db, "pivot_category_job");
                if (! _infoPivotCategoryJob.equals(_existingPivotCategoryJob)) {
                    throw new IllegalStateException("Migration didn't properly handle pivot_category_job(in.fastresult.android.database.model.PivotCategoryJob).\n"
                            + " Expected:\n" + _infoPivotCategoryJob + "\n"
                            + " Found:\n" + _existingPivotCategoryJob);
                }
                // Same three-column shape with qualification_id, checked together with its own
                // unique index.
                final HashMap<String, TableInfo.Column> _columnsPivotJobQualification = new HashMap<String, TableInfo.Column>(3);
                _columnsPivotJobQualification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPivotJobQualification.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0));
                _columnsPivotJobQualification.put("qualification_id", new TableInfo.Column("qualification_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPivotJobQualification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPivotJobQualification = new HashSet<TableInfo.Index>(1);
                _indicesPivotJobQualification.add(new TableInfo.Index("index_pivot_job_qualification_job_id_qualification_id", true, Arrays.asList("job_id","qualification_id")));
                final TableInfo _infoPivotJobQualification = new TableInfo("pivot_job_qualification", _columnsPivotJobQualification, _foreignKeysPivotJobQualification, _indicesPivotJobQualification);
                final TableInfo _existingPivotJobQualification = TableInfo.read(_db, "pivot_job_qualification");
                if (! _infoPivotJobQualification.equals(_existingPivotJobQualification)) {
                    throw new IllegalStateException("Migration didn't properly handle pivot_job_qualification(in.fastresult.android.database.model.PivotJobQualification).\n"
                            + " Expected:\n" + _infoPivotJobQualification + "\n"
                            + " Found:\n" + _existingPivotJobQualification);
                }
                // The last pivot check, with state_id as the second indexed column.
                final HashMap<String, TableInfo.Column> _columnsPivotJobState = new HashMap<String, TableInfo.Column>(3);
                _columnsPivotJobState.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsPivotJobState.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0));
                _columnsPivotJobState.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPivotJobState = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPivotJobState = new HashSet<TableInfo.Index>(1);
                _indicesPivotJobState.add(new TableInfo.Index("index_pivot_job_state_job_id_state_id", true, Arrays.asList("job_id","state_id")));
                final TableInfo _infoPivotJobState = new TableInfo("pivot_job_state", _columnsPivotJobState, _foreignKeysPivotJobState, _indicesPivotJobState);
                final TableInfo _existingPivotJobState = TableInfo.read(_db, "pivot_job_state");
                if (! _infoPivotJobState.equals(_existingPivotJobState)) {
                    throw new IllegalStateException("Migration didn't properly handle pivot_job_state(in.fastresult.android.database.model.PivotJobState).\n"
                            + " Expected:\n" + _infoPivotJobState + "\n"
                            + " Found:\n" + _existingPivotJobState);
                }
                // app_category_id is checked as TEXT to match its CREATE statement. Checking it as
                // INTEGER would make even a newly created database fail validation.
                final HashMap<String, TableInfo.Column> _columnsContents = new HashMap<String, TableInfo.Column>(9);
                _columnsContents.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsContents.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsContents.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsContents.put("publish_date", new TableInfo.Column("publish_date", "TEXT", false, 0));
                _columnsContents.put("app_category_id", new TableInfo.Column("app_category_id", "TEXT", false, 0));
                _columnsContents.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
                _columnsContents.put("is_bookmarked", new TableInfo.Column("is_bookmarked", "INTEGER", true, 0));
                _columnsContents.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0));
                _columnsContents.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContents = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesContents = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContents = new TableInfo("contents", _columnsContents, _foreignKeysContents, _indicesContents);
                final TableInfo _existingContents = TableInfo.read(_db, "contents");
                if (! _infoContents.equals(_existingContents)) {
                    throw new IllegalStateException("Migration didn't properly handle contents(in.fastresult.android.database.model.Contents).\n"
                            + " Expected:\n" + _infoContents + "\n"
                            + " Found:\n" + _existingContents);
                }
                // The same fourteen column entries as announcements, including id marked with 1.
                // The AUTOINCREMENT that sets the two tables apart in createAllTables appears nowhere in this
                // map.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(14);
                _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsNotification.put("state_id", new TableInfo.Column("state_id", "INTEGER", true, 0));
                _columnsNotification.put("state_name", new TableInfo.Column("state_name", "TEXT", false, 0));
                _columnsNotification.put("board_category_id", new TableInfo.Column("board_category_id", "INTEGER", true, 0));
                _columnsNotification.put("comment_post_id", new TableInfo.Column("comment_post_id", "INTEGER", true, 0));
                _columnsNotification.put("job_id", new TableInfo.Column("job_id", "INTEGER", true, 0));
                _columnsNotification.put("job_app_content_id", new TableInfo.Column("job_app_content_id", "INTEGER", true, 0));
                _columnsNotification.put("open_page", new TableInfo.Column("open_page", "INTEGER", true, 0));
                _columnsNotification.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0));
                _columnsNotification.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0));
                _columnsNotification.put("pdf_link", new TableInfo.Column("pdf_link", "TEXT", false, 0));
                _columnsNotification.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0));
                _columnsNotification.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                // notification is the last table checked. Passing it means all eleven tables
                // matched, and validateMigration returns normally.
                final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "notification");
                if (! _infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle notification(in.fastresult.android.database.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
            }
        }, "27e9c244957c4cc086ff2a3a4f71cfb3");
        // The builder takes config.context, config.name and the open callback, in that order, before build()
        // finishes it. The callback is what links the schema methods above to the helper returned.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        // The factory comes from the configuration, so the kind of helper returned is set by
        // whoever built config. This method supplies only the name, context and callback.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // The tracker is given this database as owner and only these names, so its observers hear of
    // writes to these tables and no others.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names the same eleven tables, in the same order, that createAllTables creates and dropAllTables drops. A table
        // added to the SQL above should also be listed here.
        return new InvalidationTracker(this, "announcements","boards","jobs","categories","qualifications","states","pivot_category_job","pivot_job_qualification","pivot_job_state","contents","notification");
    }

    // Lazy creation with a double check. The first caller builds AnnouncementDao_Impl with this
    // database, and every later caller gets that same object.
    @Override
    public AnnouncementDao getAnnouncementDao() {
        // The fast path takes no lock. It is correct only because the field is volatile and is
        // never reset to null once set.
        if (announcementDao != null) {
            return announcementDao;
        } else {
            // Locks on the database object itself, the monitor that every DAO getter uses. Two
            // threads that create different DAOs for the first time therefore wait on each other.
            synchronized(this) {
                // Checked again under the lock because another thread may have set the field
                // between the unlocked read and acquiring the monitor. Without this check a second
                // AnnouncementDao_Impl could replace the first.
                if(announcementDao == null) {
                    announcementDao = new AnnouncementDao_Impl(this);
                }
                // Returned while the lock is still held, so the value is the one this thread or an
                // earlier one stored.
                return announcementDao;
            }
        }
    }

    // Same double-checked pattern as getAnnouncementDao, guarding boardDao with the shared
    // instance lock.
    @Override
    public BoardDao getBoardDao() {
        if (boardDao != null) {
            return boardDao;
        } else {
            synchronized(this) {
                if(boardDao == null) {
                    boardDao = new BoardDao_Impl(this);
                }
                return boardDao;
            }
        }
    }

    // Same pattern for jobDao, so a JobDao_Impl is constructed at most once per database object.
    @Override
    public JobDao getJobDao() {
        if (jobDao != null) {
            return jobDao;
        } else {
            synchronized(this) {
                if(jobDao == null) {
                    jobDao = new JobDao_Impl(this);
                }
                return jobDao;
            }
        }
    }

    // Same pattern for categoryDao, and its slow path contends for the same monitor as the other
    // seven getters.
    @Override
    public CategoryDao getCategoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CategoryDao_Impl(this);
                }
                return categoryDao;
            }
        }
    }

    // Same pattern for qualificationDao, which is built on first request and then returned
    // unchanged.
    @Override
    public QualificationDao getQualificationDao() {
        if (qualificationDao != null) {
            return qualificationDao;
        } else {
            synchronized(this) {
                if(qualificationDao == null) {
                    qualificationDao = new QualificationDao_Impl(this);
                }
                return qualificationDao;
            }
        }
    }

    // Same pattern for stateDao, where the recheck under the lock stops a second construction.
    @Override
    public StateDao getStateDao() {
        if (stateDao != null) {
            return stateDao;
        } else {
            synchronized(this) {
                if(stateDao == null) {
                    stateDao = new StateDao_Impl(this);
                }
                return stateDao;
            }
        }
    }

    // Same pattern for contentDao, where the fast path skips the lock once the field is set.
    @Override
    public ContentDao getContentDao() {
        if (contentDao != null) {
            return contentDao;
        } else {
            synchronized(this) {
                if(contentDao == null) {
                    contentDao = new ContentDao_Impl(this);
                }
                return contentDao;
            }
        }
    }

    // Like the other getters it never returns null, because the field is assigned a new object
    // before the locked return.
    @Override
    public NotificationDao getNotificationDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new NotificationDao_Impl(this);
                }
                return notificationDao;
            }
        }
    }
}

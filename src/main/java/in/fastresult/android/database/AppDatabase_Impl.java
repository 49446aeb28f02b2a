package in.fastresult.android.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds one lazily created instance of each DAO and supplies the schema. b builds an open callback
 * that drops, creates and checks eleven tables, and c lists the same eleven table names.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
    // Each DAO field is volatile because its getter reads it outside the lock. Without that,
    // another thread could see a reference to a DAO whose constructor has not finished.
    private volatile AnnouncementDao announcementDao;

    private volatile BoardDao boardDao;

    private volatile JobDao jobDao;

    private volatile CategoryDao categoryDao;

    private volatile QualificationDao qualificationDao;

    private volatile StateDao stateDao;

    private volatile ContentDao contentDao;

    private volatile NotificationDao notificationDao;

    @Override
    protected android.arch.b.a.c_2 b(android.arch.b.b.a_2 config) {
        // The hash passed as the last constructor argument is the same string that b writes into
        // room_master_table. Change both together or neither.
        android.arch.b.b.h _openCallback = new android.arch.b.b.h(config, new android.arch.b.b.h.a_2(6) {
            // Drops all eleven tables, the pivot tables included, but never room_master_table. The
            // hash row therefore survives this and is overwritten when b runs.
            @Override
            public void a(android.arch.b.a.b_2 _db) {
                // IF EXISTS lets this run on a database where some or none of the tables were ever
                // created.
                _db.c("DROP TABLE IF EXISTS `announcements`");
                _db.c("DROP TABLE IF EXISTS `boards`");
                _db.c("DROP TABLE IF EXISTS `jobs`");
                _db.c("DROP TABLE IF EXISTS `categories`");
                _db.c("DROP TABLE IF EXISTS `qualifications`");
                _db.c("DROP TABLE IF EXISTS `states`");
                _db.c("DROP TABLE IF EXISTS `pivot_category_job`");
                _db.c("DROP TABLE IF EXISTS `pivot_job_qualification`");
                _db.c("DROP TABLE IF EXISTS `pivot_job_state`");
                _db.c("DROP TABLE IF EXISTS `contents`");
                _db.c("DROP TABLE IF EXISTS `notification`");
            }

            // Creates every table with IF NOT EXISTS, so tables that already exist are left
            // untouched, along with their rows.
            @Override
            public void b(android.arch.b.a.b_2 _db) {
                // In announcements, id is a plain PRIMARY KEY with no AUTOINCREMENT. Every other
                // INTEGER column is NOT NULL, and only the TEXT columns may hold NULL.
                _db.c("CREATE TABLE IF NOT EXISTS `announcements` (`id` INTEGER NOT NULL, `title` TEXT, `state_id` INTEGER NOT NULL, `state_name` TEXT, `board_category_id` INTEGER NOT NULL, `comment_post_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, `job_app_content_id` INTEGER NOT NULL, `open_page` INTEGER NOT NULL, `app_id` TEXT, `web_url` TEXT, `pdf_link` TEXT, `updated_at` TEXT, `has_read` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `boards` (`id` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `title` TEXT, `image` TEXT, `slug` TEXT, `ranking_order` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `jobs` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `publish_date` TEXT, `no_of_post` TEXT, `last_date` TEXT, `updated_at` TEXT, `is_bookmarked` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `qualifications` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                _db.c("CREATE TABLE IF NOT EXISTS `states` (`id` INTEGER NOT NULL, `title` TEXT, PRIMARY KEY(`id`))");
                // Each pivot table has a surrogate AUTOINCREMENT id, and the unique index below
                // allows a given (job_id, category_id) pair only once. Inserting the same pair a
                // second time violates the index, even though the new row would get a fresh id.
                _db.c("CREATE TABLE IF NOT EXISTS `pivot_category_job` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL)");
                // Unlike the CREATE TABLE lines, the three CREATE UNIQUE INDEX statements have no
                // IF NOT EXISTS. If b meets an index that is already there, it raises an SQL
                // error.
                _db.c("CREATE UNIQUE INDEX `index_pivot_category_job_job_id_category_id` ON `pivot_category_job` (`job_id`, `category_id`)");
                _db.c("CREATE TABLE IF NOT EXISTS `pivot_job_qualification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_id` INTEGER NOT NULL, `qualification_id` INTEGER NOT NULL)");
                _db.c("CREATE UNIQUE INDEX `index_pivot_job_qualification_job_id_qualification_id` ON `pivot_job_qualification` (`job_id`, `qualification_id`)");
                _db.c("CREATE TABLE IF NOT EXISTS `pivot_job_state` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `job_id` INTEGER NOT NULL, `state_id` INTEGER NOT NULL)");
                _db.c("CREATE UNIQUE INDEX `index_pivot_job_state_job_id_state_id` ON `pivot_job_state` (`job_id`, `state_id`)");
                _db.c("CREATE TABLE IF NOT EXISTS `contents` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `publish_date` TEXT, `app_category_id` TEXT, `updated_at` TEXT, `is_bookmarked` INTEGER NOT NULL, `has_read` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Has the same fourteen columns as announcements, but here id is AUTOINCREMENT.
                // SQLite therefore never hands out the id of a deleted notification row again.
                _db.c("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `state_id` INTEGER NOT NULL, `state_name` TEXT, `board_category_id` INTEGER NOT NULL, `comment_post_id` INTEGER NOT NULL, `job_id` INTEGER NOT NULL, `job_app_content_id` INTEGER NOT NULL, `open_page` INTEGER NOT NULL, `app_id` TEXT, `web_url` TEXT, `pdf_link` TEXT, `updated_at` TEXT, `has_read` INTEGER NOT NULL)");
                // IF NOT EXISTS here and OR REPLACE below keep b repeatable for the master table.
                // Since a never drops it, rerunning b still leaves exactly one row at id 42.
                _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"27e9c244957c4cc086ff2a3a4f71cfb3\")");
            }

            // Stores the handle first, then calls a(_db), then calls b_2.b on each entry of b in
            // list order. When b is null, only the first two steps run.
            @Override
            public void c(android.arch.b.a.b_2 _db) {
                AppDatabase_Impl.this.a = _db;
                AppDatabase_Impl.this.a(_db);
                // The size is read once before the loop, so entries appended during iteration are
                // not visited. Every element must be an f.b_2, or the cast throws
                // ClassCastException.
                if (AppDatabase_Impl.this.b != null)
                    for(int i=0, _size = AppDatabase_Impl.this.b.size(); i<_size; i++)
                        ((android.arch.b.b.f.b_2) AppDatabase_Impl.this.b.get(i)).b(_db);
            }

            // Same walk over b as in c, but it calls a on each entry. It does nothing when b is
            // null.
            @Override
            protected void d(android.arch.b.a.b_2 _db) {
                if (AppDatabase_Impl.this.b != null)
                    for(int i=0, _size = AppDatabase_Impl.this.b.size(); i<_size; i++)
                        ((android.arch.b.b.f.b_2) AppDatabase_Impl.this.b.get(i)).a(_db);
            }

            // Rebuilds the expected shape of every table and compares it with what a_2.a reads
            // back from the open database. It checks in CREATE order and throws at the first
            // mismatch, so tables after a failing one go unchecked.
            @Override
            protected void e(android.arch.b.a.b_2 _db) {
                // The initial capacity matches the column count: 14 here, 7 for boards, 10 for
                // jobs, 2 for each lookup table, 3 for each pivot table and 9 for contents.
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsAnnouncements = new HashMap<String, android.arch.b.b.b.a_2.a_3>(14);
                // The third argument is true exactly for the NOT NULL columns of the CREATE
                // statement. The fourth is 1 only for id, the sole PRIMARY KEY column of every
                // table, and 0 elsewhere. Adding or changing a column means editing both the SQL
                // in b and its entry here.
                _columnsAnnouncements.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsAnnouncements.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                _columnsAnnouncements.put("state_id", new android.arch.b.b.b.a_2.a_3("state_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("state_name", new android.arch.b.b.b.a_2.a_3("state_name", "TEXT", false, 0));
                _columnsAnnouncements.put("board_category_id", new android.arch.b.b.b.a_2.a_3("board_category_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("comment_post_id", new android.arch.b.b.b.a_2.a_3("comment_post_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("job_id", new android.arch.b.b.b.a_2.a_3("job_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("job_app_content_id", new android.arch.b.b.b.a_2.a_3("job_app_content_id", "INTEGER", true, 0));
                _columnsAnnouncements.put("open_page", new android.arch.b.b.b.a_2.a_3("open_page", "INTEGER", true, 0));
                _columnsAnnouncements.put("app_id", new android.arch.b.b.b.a_2.a_3("app_id", "TEXT", false, 0));
                _columnsAnnouncements.put("web_url", new android.arch.b.b.b.a_2.a_3("web_url", "TEXT", false, 0));
                _columnsAnnouncements.put("pdf_link", new android.arch.b.b.b.a_2.a_3("pdf_link", "TEXT", false, 0));
                _columnsAnnouncements.put("updated_at", new android.arch.b.b.b.a_2.a_3("updated_at", "TEXT", false, 0));
                _columnsAnnouncements.put("has_read", new android.arch.b.b.b.a_2.a_3("has_read", "INTEGER", true, 0));
                // No table declares REFERENCES in b, so every foreign-key set in this method stays
                // empty. A foreign key added to the SQL needs a matching entry here as well.
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysAnnouncements = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesAnnouncements = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoAnnouncements = new android.arch.b.b.b.a_2("announcements", _columnsAnnouncements, _foreignKeysAnnouncements, _indicesAnnouncements);
                // Reads the current shape of the table from the database itself, so this step sees
                // whatever an earlier migration left behind, not what b would have created.
                final android.arch.b.b.b.a_2 _existingAnnouncements = android.arch.b.b.b.a_2.a(_db, "announcements");
                if (! _infoAnnouncements.equals(_existingAnnouncements)) {
                    // The message prints both shapes so a mismatch can be read column by column.
                    // Opening stops here rather than continuing with a table of the wrong shape.
                    throw new IllegalStateException("Migration didn't properly handle announcements(in.fastresult.android.database.model.Announcement).\n"
                            + " Expected:\n" + _infoAnnouncements + "\n"
                            + " Found:\n" + _existingAnnouncements);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsBoards = new HashMap<String, android.arch.b.b.b.a_2.a_3>(7);
                _columnsBoards.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsBoards.put("parent_id", new android.arch.b.b.b.a_2.a_3("parent_id", "INTEGER", true, 0));
                _columnsBoards.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                _columnsBoards.put("image", new android.arch.b.b.b.a_2.a_3("image", "TEXT", false, 0));
                _columnsBoards.put("slug", new android.arch.b.b.b.a_2.a_3("slug", "TEXT", false, 0));
                _columnsBoards.put("ranking_order", new android.arch.b.b.b.a_2.a_3("ranking_order", "INTEGER", true, 0));
                _columnsBoards.put("modelId", new android.arch.b.b.b.a_2.a_3("modelId", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysBoards = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesBoards = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoBoards = new android.arch.b.b.b.a_2("boards", _columnsBoards, _foreignKeysBoards, _indicesBoards);
                final android.arch.b.b.b.a_2 _existingBoards = android.arch.b.b.b.a_2.a(_db, "boards");
                if (! _infoBoards.equals(_existingBoards)) {
                    throw new IllegalStateException("Migration didn't properly handle boards(in.fastresult.android.database.model.Boards).\n"
                            + " Expected:\n" + _infoBoards + "\n"
                            + " Found:\n" + _existingBoards);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsJobs = new HashMap<String, android.arch.b.b.b.a_2.a_3>(10);
                _columnsJobs.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsJobs.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                _columnsJobs.put("description", new android.arch.b.b.b.a_2.a_3("description", "TEXT", false, 0));
                _columnsJobs.put("publish_date", new android.arch.b.b.b.a_2.a_3("publish_date", "TEXT", false, 0));
                _columnsJobs.put("no_of_post", new android.arch.b.b.b.a_2.a_3("no_of_post", "TEXT", false, 0));
                _columnsJobs.put("last_date", new android.arch.b.b.b.a_2.a_3("last_date", "TEXT", false, 0));
                _columnsJobs.put("updated_at", new android.arch.b.b.b.a_2.a_3("updated_at", "TEXT", false, 0));
                _columnsJobs.put("is_bookmarked", new android.arch.b.b.b.a_2.a_3("is_bookmarked", "INTEGER", true, 0));
                _columnsJobs.put("has_read", new android.arch.b.b.b.a_2.a_3("has_read", "INTEGER", true, 0));
                _columnsJobs.put("modelId", new android.arch.b.b.b.a_2.a_3("modelId", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysJobs = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesJobs = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoJobs = new android.arch.b.b.b.a_2("jobs", _columnsJobs, _foreignKeysJobs, _indicesJobs);
                final android.arch.b.b.b.a_2 _existingJobs = android.arch.b.b.b.a_2.a(_db, "jobs");
                if (! _infoJobs.equals(_existingJobs)) {
                    throw new IllegalStateException("Migration didn't properly handle jobs(in.fastresult.android.database.model.Job).\n"
                            + " Expected:\n" + _infoJobs + "\n"
                            + " Found:\n" + _existingJobs);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsCategories = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                _columnsCategories.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsCategories.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysCategories = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesCategories = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoCategories = new android.arch.b.b.b.a_2("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                final android.arch.b.b.b.a_2 _existingCategories = android.arch.b.b.b.a_2.a(_db, "categories");
                if (! _infoCategories.equals(_existingCategories)) {
                    throw new IllegalStateException("Migration didn't properly handle categories(in.fastresult.android.database.model.JobCategory).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsQualifications = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                _columnsQualifications.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsQualifications.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysQualifications = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesQualifications = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoQualifications = new android.arch.b.b.b.a_2("qualifications", _columnsQualifications, _foreignKeysQualifications, _indicesQualifications);
                final android.arch.b.b.b.a_2 _existingQualifications = android.arch.b.b.b.a_2.a(_db, "qualifications");
                if (! _infoQualifications.equals(_existingQualifications)) {
                    throw new IllegalStateException("Migration didn't properly handle qualifications(in.fastresult.android.database.model.JobQualification).\n"
                            + " Expected:\n" + _infoQualifications + "\n"
                            + " Found:\n" + _existingQualifications);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsStates = new HashMap<String, android.arch.b.b.b.a_2.a_3>(2);
                _columnsStates.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsStates.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysStates = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesStates = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoStates = new android.arch.b.b.b.a_2("states", _columnsStates, _foreignKeysStates, _indicesStates);
                final android.arch.b.b.b.a_2 _existingStates = android.arch.b.b.b.a_2.a(_db, "states");
                if (! _infoStates.equals(_existingStates)) {
                    throw new IllegalStateException("Migration didn't properly handle states(in.fastresult.android.database.model.JobState).\n"
                            + " Expected:\n" + _infoStates + "\n"
                            + " Found:\n" + _existingStates);
                }
                // The pivot tables are the only ones whose index set is non-empty, each with
                // capacity 1 for its single unique index.
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsPivotCategoryJob = new HashMap<String, android.arch.b.b.b.a_2.a_3>(3);
                _columnsPivotCategoryJob.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsPivotCategoryJob.put("job_id", new android.arch.b.b.b.a_2.a_3("job_id", "INTEGER", true, 0));
                _columnsPivotCategoryJob.put("category_id", new android.arch.b.b.b.a_2.a_3("category_id", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysPivotCategoryJob = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesPivotCategoryJob = new HashSet<android.arch.b.b.b.a_2.d_2>(1);
                // Mirrors the CREATE UNIQUE INDEX in b: the same name, unique set to true, and
                // columns in the same order. Renaming the index or reordering its columns in one
                // place only makes this check throw.
                _indicesPivotCategoryJob.add(new android.arch.b.b.b.a_2.d_2("index_pivot_category_job_job_id_category_id", true, Arrays.asList("job_id","category_id")));
                final android.arch.b.b.b.a_2 _infoPivotCategoryJob = new android.arch.b.b.b.a_2("pivot_category_job", _columnsPivotCategoryJob, _foreignKeysPivotCategoryJob, _indicesPivotCategoryJob);
                final android.arch.b.b.b.a_2 _existingPivotCategoryJob = android.arch.b.b.b.a_2.a(_db, "pivot_category_job");
                if (! _infoPivotCategoryJob.equals(_existingPivotCategoryJob)) {
                    throw new IllegalStateException("Migration didn't properly handle pivot_category_job(in.fastresult.android.database.model.PivotCategoryJob).\n"
                            + " Expected:\n" + _infoPivotCategoryJob + "\n"
                            + " Found:\n" + _existingPivotCategoryJob);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsPivotJobQualification = new HashMap<String, android.arch.b.b.b.a_2.a_3>(3);
                _columnsPivotJobQualification.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsPivotJobQualification.put("job_id", new android.arch.b.b.b.a_2.a_3("job_id", "INTEGER", true, 0));
                _columnsPivotJobQualification.put("qualification_id", new android.arch.b.b.b.a_2.a_3("qualification_id", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysPivotJobQualification = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesPivotJobQualification = new HashSet<android.arch.b.b.b.a_2.d_2>(1);
                _indicesPivotJobQualification.add(new android.arch.b.b.b.a_2.d_2("index_pivot_job_qualification_job_id_qualification_id", true, Arrays.asList("job_id","qualification_id")));
                final android.arch.b.b.b.a_2 _infoPivotJobQualification = new android.arch.b.b.b.a_2("pivot_job_qualification", _columnsPivotJobQualification, _foreignKeysPivotJobQualification, _indicesPivotJobQualification);
                final android.arch.b.b.b.a_2 _existingPivotJobQualification = android.arch.b.b.b.a_2.a(_db, "pivot_job_qualification");
                if (! _infoPivotJobQualification.equals(_existingPivotJobQualification)) {
                    throw new IllegalStateException("Migration didn't properly handle pivot_job_qualification(in.fastresult.android.database.model.PivotJobQualification).\n"
                            + " Expected:\n" + _infoPivotJobQualification + "\n"
                            + " Found:\n" + _existingPivotJobQualification);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsPivotJobState = new HashMap<String, android.arch.b.b.b.a_2.a_3>(3);
                _columnsPivotJobState.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsPivotJobState.put("job_id", new android.arch.b.b.b.a_2.a_3("job_id", "INTEGER", true, 0));
                _columnsPivotJobState.put("state_id", new android.arch.b.b.b.a_2.a_3("state_id", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysPivotJobState = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesPivotJobState = new HashSet<android.arch.b.b.b.a_2.d_2>(1);
                _indicesPivotJobState.add(new android.arch.b.b.b.a_2.d_2("index_pivot_job_state_job_id_state_id", true, Arrays.asList("job_id","state_id")));
                final android.arch.b.b.b.a_2 _infoPivotJobState = new android.arch.b.b.b.a_2("pivot_job_state", _columnsPivotJobState, _foreignKeysPivotJobState, _indicesPivotJobState);
                final android.arch.b.b.b.a_2 _existingPivotJobState = android.arch.b.b.b.a_2.a(_db, "pivot_job_state");
                if (! _infoPivotJobState.equals(_existingPivotJobState)) {
                    throw new IllegalStateException("Migration didn't properly handle pivot_job_state(in.fastresult.android.database.model.PivotJobState).\n"
                            + " Expected:\n" + _infoPivotJobState + "\n"
                            + " Found:\n" + _existingPivotJobState);
                }
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsContents = new HashMap<String, android.arch.b.b.b.a_2.a_3>(9);
                _columnsContents.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsContents.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                _columnsContents.put("description", new android.arch.b.b.b.a_2.a_3("description", "TEXT", false, 0));
                _columnsContents.put("publish_date", new android.arch.b.b.b.a_2.a_3("publish_date", "TEXT", false, 0));
                _columnsContents.put("app_category_id", new android.arch.b.b.b.a_2.a_3("app_category_id", "TEXT", false, 0));
                _columnsContents.put("updated_at", new android.arch.b.b.b.a_2.a_3("updated_at", "TEXT", false, 0));
                _columnsContents.put("is_bookmarked", new android.arch.b.b.b.a_2.a_3("is_bookmarked", "INTEGER", true, 0));
                _columnsContents.put("has_read", new android.arch.b.b.b.a_2.a_3("has_read", "INTEGER", true, 0));
                _columnsContents.put("modelId", new android.arch.b.b.b.a_2.a_3("modelId", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysContents = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesContents = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoContents = new android.arch.b.b.b.a_2("contents", _columnsContents, _foreignKeysContents, _indicesContents);
                final android.arch.b.b.b.a_2 _existingContents = android.arch.b.b.b.a_2.a(_db, "contents");
                if (! _infoContents.equals(_existingContents)) {
                    throw new IllegalStateException("Migration didn't properly handle contents(in.fastresult.android.database.model.Contents).\n"
                            + " Expected:\n" + _infoContents + "\n"
                            + " Found:\n" + _existingContents);
                }
                // The same fourteen column entries as announcements, including id marked with 1.
                // The AUTOINCREMENT that sets the two tables apart in b appears nowhere in this
                // map.
                final HashMap<String, android.arch.b.b.b.a_2.a_3> _columnsNotification = new HashMap<String, android.arch.b.b.b.a_2.a_3>(14);
                _columnsNotification.put("id", new android.arch.b.b.b.a_2.a_3("id", "INTEGER", true, 1));
                _columnsNotification.put("title", new android.arch.b.b.b.a_2.a_3("title", "TEXT", false, 0));
                _columnsNotification.put("state_id", new android.arch.b.b.b.a_2.a_3("state_id", "INTEGER", true, 0));
                _columnsNotification.put("state_name", new android.arch.b.b.b.a_2.a_3("state_name", "TEXT", false, 0));
                _columnsNotification.put("board_category_id", new android.arch.b.b.b.a_2.a_3("board_category_id", "INTEGER", true, 0));
                _columnsNotification.put("comment_post_id", new android.arch.b.b.b.a_2.a_3("comment_post_id", "INTEGER", true, 0));
                _columnsNotification.put("job_id", new android.arch.b.b.b.a_2.a_3("job_id", "INTEGER", true, 0));
                _columnsNotification.put("job_app_content_id", new android.arch.b.b.b.a_2.a_3("job_app_content_id", "INTEGER", true, 0));
                _columnsNotification.put("open_page", new android.arch.b.b.b.a_2.a_3("open_page", "INTEGER", true, 0));
                _columnsNotification.put("app_id", new android.arch.b.b.b.a_2.a_3("app_id", "TEXT", false, 0));
                _columnsNotification.put("web_url", new android.arch.b.b.b.a_2.a_3("web_url", "TEXT", false, 0));
                _columnsNotification.put("pdf_link", new android.arch.b.b.b.a_2.a_3("pdf_link", "TEXT", false, 0));
                _columnsNotification.put("updated_at", new android.arch.b.b.b.a_2.a_3("updated_at", "TEXT", false, 0));
                _columnsNotification.put("has_read", new android.arch.b.b.b.a_2.a_3("has_read", "INTEGER", true, 0));
                final HashSet<android.arch.b.b.b.a_2.b_2> _foreignKeysNotification = new HashSet<android.arch.b.b.b.a_2.b_2>(0);
                final HashSet<android.arch.b.b.b.a_2.d_2> _indicesNotification = new HashSet<android.arch.b.b.b.a_2.d_2>(0);
                final android.arch.b.b.b.a_2 _infoNotification = new android.arch.b.b.b.a_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final android.arch.b.b.b.a_2 _existingNotification = android.arch.b.b.b.a_2.a(_db, "notification");
                if (! _infoNotification.equals(_existingNotification)) {
                    throw new IllegalStateException("Migration didn't properly handle notification(in.fastresult.android.database.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
            }
        }, "27e9c244957c4cc086ff2a3a4f71cfb3");
        // The builder takes config.b, config.c and the open callback, in that order, before a()
        // finishes it. The callback is what links the schema methods above to the helper returned.
        final android.arch.b.a.c_2.b_2 _sqliteConfig = android.arch.b.a.c_2.b_2.a(config.b).a(config.c).a(_openCallback).a();
        final android.arch.b.a.c_2 _helper = config.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected android.arch.b.b.d_2 c() {
        // Names the same eleven tables, in the same order, that b creates and a drops. A table
        // added to the SQL above should also be listed here.
        return new android.arch.b.b.d_2(this, "announcements","boards","jobs","categories","qualifications","states","pivot_category_job","pivot_job_qualification","pivot_job_state","contents","notification");
    }

    // Double-checked locking. The first read avoids the lock once the DAO exists, and the second
    // read inside the lock stops two threads that both saw null from each building one. At most
    // one instance per database object is ever created.
    @Override
    public AnnouncementDao getAnnouncementDao() {
        if (announcementDao != null) {
            return announcementDao;
        } else {
            // All eight getters lock on this same object. While one DAO is being built, first-time
            // callers of every other getter wait, but later calls never take the lock.
            synchronized(this) {
                if(announcementDao == null) {
                    announcementDao = new AnnouncementDao_Impl(this);
                }
                return announcementDao;
            }
        }
    }

    // Same double-checked pattern as getAnnouncementDao. It holds for every getter below.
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

/*
 * Supplies Room with the ten-table schema at version 1. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates the tables, createInvalidationTracker names the same
 * tables for change tracking, and clearAllTables empties them in one transaction. DAO
 * implementations are created lazily, one per interface, and cached in volatile fields guarded by
 * double-checked locking on this object. The table list is repeated in createAllTables,
 * dropAllTables, onValidateSchema, the tracker and clearAllTables, so a table that is added or
 * renamed has to change in every one of them.
 */
package indian.education.system.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements every abstract member of AppDatabase plus RoomDatabase's schema hooks. Room's builder
 * locates this class by the AppDatabase name plus the _Impl suffix, so the class name has to stay
 * as it is.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null, is filled once by its getter under the lock, and is never reset by
  // this class. volatile makes the unlocked first read in the getters see a fully constructed
  // object.
  private volatile AnnouncementDataDAO _announcementDataDAO;

  private volatile HomeDataDAO _homeDataDAO;

  private volatile NotificationDAO _notificationDAO;

  private volatile StudyPageLayoutDAO _studyPageLayoutDAO;

  private volatile StudyPageSliderDAO _studyPageSliderDAO;

  private volatile ContentDAO _contentDAO;

  private volatile BoardsDAO _boardsDAO;

  private volatile ClassesDAO _classesDAO;

  private volatile CategoryDAO _categoryDAO;

  private volatile BoardNotificationDAO _boardNotificationDAO;

  // Builds the helper through which Room opens the file. The schema delegate is wrapped in a
  // RoomOpenHelper, which becomes the SQLite callback of a helper made by the factory in the
  // configuration. Nothing is opened here; the hooks below run when the helper first hands out a
  // database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1, which is compared with the file's stored user
    // version to choose between creation, upgrade or a plain open. An existing room_master_table
    // row must equal one of the two hash strings passed after the delegate for Room to accept the
    // file without a schema check. A file without that table is checked with onValidateSchema
    // instead.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs when the file is created, and again after dropAllTables during a destructive
        // migration. IF NOT EXISTS makes each statement a no-op for a table already present, so an
        // existing table with a different shape is left as is and only caught by validation. In
        // announcement_data every INTEGER column is NOT NULL and every TEXT column nullable, and
        // the validation map below mirrors exactly that.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `announcement_data` (`id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `type` INTEGER NOT NULL, `wb_category_id` INTEGER NOT NULL, `title` TEXT, `created_at` TEXT, `updated_at` TEXT, `app_id_android` TEXT, `app_id_ios` TEXT, `web_url` TEXT, `pdf_link` TEXT, `has_read` INTEGER NOT NULL, `parent_id` INTEGER NOT NULL, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_list` (`rank` INTEGER NOT NULL, `title` TEXT, `isShowMenu` INTEGER NOT NULL, `backgroundImage` INTEGER NOT NULL, `image` TEXT, `icon` INTEGER NOT NULL, `category` TEXT, `isHideDirection` INTEGER NOT NULL, `isYourResult` INTEGER NOT NULL, `id` INTEGER NOT NULL, `host` TEXT, `type` INTEGER NOT NULL, `property` TEXT, `modelId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Only this table declares AUTOINCREMENT. When an insert supplies no id, SQLite assigns
        // one above any id ever used and records the highest in sqlite_sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationId` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `uuid` TEXT, `post_id` INTEGER NOT NULL, `post_id_for_comments` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `board_category_id` INTEGER NOT NULL, `board_content_id` INTEGER NOT NULL, `app_id` TEXT, `jsonData` TEXT, `web_url` TEXT, `web_view_url` TEXT, `updated_at` TEXT, `has_read` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_page_layout` (`id` INTEGER NOT NULL, `bg_color` TEXT, `column_count` INTEGER NOT NULL, `position` INTEGER NOT NULL, `pdf_url` TEXT, `web_url` TEXT, `app_store_id` TEXT, `name` TEXT, `parent_id` INTEGER NOT NULL, `image` TEXT, `item_id` INTEGER NOT NULL, `item_type` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, `deleted_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `study_page_slider` (`id` INTEGER NOT NULL, `name` TEXT, `image` TEXT, `android_app_id` TEXT, `web_url` TEXT, `pdf_file_name` TEXT, `item_id` INTEGER NOT NULL, `item_cat_id` INTEGER NOT NULL, `is_active` INTEGER NOT NULL, `ranking` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content` (`id` INTEGER NOT NULL, `category_id` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `title` TEXT, `slug` TEXT, `description` TEXT, `option_question` TEXT, `option1` TEXT, `option2` TEXT, `option3` TEXT, `option4` TEXT, `option5` TEXT, `option_answer` INTEGER NOT NULL, `answer_description` TEXT, `image` TEXT, `pdf` TEXT, `video_link` TEXT, `content_type` INTEGER NOT NULL, `created_at` TEXT, `updated_at` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `boards` (`id` INTEGER NOT NULL, `isDeclared` INTEGER NOT NULL, `name` TEXT, `parent_id` INTEGER NOT NULL, `image` TEXT, `slug` TEXT, `ranking` INTEGER NOT NULL, `isSchoolRankingAvailable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classes` (`id` INTEGER NOT NULL, `name` TEXT, `alias` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`created_at` TEXT, `image` TEXT, `publish_time` TEXT, `quest_marks` TEXT, `instructions` TEXT, `test_time` INTEGER NOT NULL, `category_type` INTEGER NOT NULL, `id` INTEGER NOT NULL, `question_count` INTEGER NOT NULL, `questions_ids` TEXT, `parent_id` INTEGER NOT NULL, `updated_at` TEXT, `slug` TEXT, `negative_marking` TEXT, `title` TEXT, `test_marks` TEXT, PRIMARY KEY(`id`))");
        // boardId, type, isActive and classId accept NULL here, unlike the INTEGER columns of
        // every other table, and status and is_read are this table's only NOT NULL columns. The
        // validation map marks id as not-null false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `board_notification` (`id` INTEGER, `pdf` TEXT, `boardId` INTEGER, `deletedAt` TEXT, `type` INTEGER, `status` INTEGER NOT NULL, `title` TEXT, `is_read` INTEGER NOT NULL, `isActive` INTEGER, `url` TEXT, `createdAt` TEXT, `info` TEXT, `classId` INTEGER, `updatedAt` TEXT, PRIMARY KEY(`id`))");
        // room_master_table sits outside the entity tables and dropAllTables leaves it. INSERT OR
        // REPLACE on its fixed primary key rewrites the single hash row rather than adding one, so
        // rerunning this method after a destructive migration still leaves exactly one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash is the value the open-time identity check reads back. It equals the
        // first of the two hashes passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '50c5d039e8e7e9cda889aa40c51e72c1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Room calls this for a destructive migration and follows it with createAllTables, so
        // every row in the ten tables is lost. The drop list matches the create list table for
        // table, and IF EXISTS keeps it from failing on a table that was never created.
        _db.execSQL("DROP TABLE IF EXISTS `announcement_data`");
        _db.execSQL("DROP TABLE IF EXISTS `home_list`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `study_page_layout`");
        _db.execSQL("DROP TABLE IF EXISTS `study_page_slider`");
        _db.execSQL("DROP TABLE IF EXISTS `content`");
        _db.execSQL("DROP TABLE IF EXISTS `boards`");
        _db.execSQL("DROP TABLE IF EXISTS `classes`");
        _db.execSQL("DROP TABLE IF EXISTS `category`");
        _db.execSQL("DROP TABLE IF EXISTS `board_notification`");
        // Registered RoomDatabase.Callback objects then get onDestructiveMigration with the same
        // database. The null check covers a database built without a callback list, and the list
        // size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Only notifies registered callbacks. The tables already exist because RoomOpenHelper runs
        // createAllTables before this hook for a new file.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first so that RoomDatabase methods reached from the tracker setup
        // or from callbacks use this connection. The invalidation tracker is initialised on that
        // connection before any callback's onOpen runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before Room applies migrations and removes its FTS sync triggers; none of the
        // tables created above is a virtual FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after migrations, since this schema declares no FTS tables and no
      // views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Validation rebuilds, table by table, the schema the entities expect and compares it with
        // what the file holds. Each Column takes the name, declared type, not-null flag,
        // primary-key position (1 for the key column, 0 otherwise) and default value (null
        // throughout). For example, id below is INTEGER, not null, key position 1, matching id
        // INTEGER NOT NULL with PRIMARY KEY(id) in createAllTables. The map capacity of 14 equals
        // the column count.
        final HashMap<String, TableInfo.Column> _columnsAnnouncementData = new HashMap<String, TableInfo.Column>(14);
        _columnsAnnouncementData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("wb_category_id", new TableInfo.Column("wb_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("app_id_android", new TableInfo.Column("app_id_android", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("app_id_ios", new TableInfo.Column("app_id_ios", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("pdf_link", new TableInfo.Column("pdf_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementData.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, given as empty sets.
        final TableInfo _infoAnnouncementData = new TableInfo("announcement_data", _columnsAnnouncementData, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read inspects the live table in the opened file, so a missing table, or a
        // column a migration created differently, shows up as a difference here.
        final TableInfo _existingAnnouncementData = TableInfo.read(_db, "announcement_data");
        // The first table that differs ends validation. The message names the table and its entity
        // class and prints both shapes, and Room then throws an IllegalStateException carrying
        // that text instead of opening the database.
        if (!_infoAnnouncementData.equals(_existingAnnouncementData)) {
          return new RoomOpenHelper.ValidationResult(false, "announcement_data(indian.education.system.database.model.AnnouncementBean).\n"
                  + " Expected:\n" + _infoAnnouncementData + "\n"
                  + " Found:\n" + _existingAnnouncementData);
        }
        // home_list declares id tenth among its columns but still gives it key position 1. The
        // order of put calls does not matter because columns are compared as a map keyed by name.
        final HashMap<String, TableInfo.Column> _columnsHomeList = new HashMap<String, TableInfo.Column>(14);
        _columnsHomeList.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("isShowMenu", new TableInfo.Column("isShowMenu", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("backgroundImage", new TableInfo.Column("backgroundImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("isHideDirection", new TableInfo.Column("isHideDirection", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("isYourResult", new TableInfo.Column("isYourResult", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("host", new TableInfo.Column("host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("property", new TableInfo.Column("property", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeList.put("modelId", new TableInfo.Column("modelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoHomeList = new TableInfo("home_list", _columnsHomeList, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHomeList = TableInfo.read(_db, "home_list");
        if (!_infoHomeList.equals(_existingHomeList)) {
          return new RoomOpenHelper.ValidationResult(false, "home_list(indian.education.system.database.model.HomeDataBean).\n"
                  + " Expected:\n" + _infoHomeList + "\n"
                  + " Found:\n" + _existingHomeList);
        }
        // notification's id is expected not null at key position 1. The AUTOINCREMENT in its
        // CREATE statement has no counterpart in this column description.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(16);
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("uuid", new TableInfo.Column("uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("post_id", new TableInfo.Column("post_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("post_id_for_comments", new TableInfo.Column("post_id_for_comments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("board_category_id", new TableInfo.Column("board_category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("board_content_id", new TableInfo.Column("board_content_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("app_id", new TableInfo.Column("app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("jsonData", new TableInfo.Column("jsonData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("web_view_url", new TableInfo.Column("web_view_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("has_read", new TableInfo.Column("has_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(indian.education.system.database.model.Notification).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // study_page_layout expects sixteen columns. bg_color and every timestamp, deleted_at
        // included, are nullable TEXT, and all its integers are not null.
        final HashMap<String, TableInfo.Column> _columnsStudyPageLayout = new HashMap<String, TableInfo.Column>(16);
        _columnsStudyPageLayout.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("bg_color", new TableInfo.Column("bg_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("column_count", new TableInfo.Column("column_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("pdf_url", new TableInfo.Column("pdf_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("app_store_id", new TableInfo.Column("app_store_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageLayout.put("deleted_at", new TableInfo.Column("deleted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoStudyPageLayout = new TableInfo("study_page_layout", _columnsStudyPageLayout, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingStudyPageLayout = TableInfo.read(_db, "study_page_layout");
        if (!_infoStudyPageLayout.equals(_existingStudyPageLayout)) {
          return new RoomOpenHelper.ValidationResult(false, "study_page_layout(indian.education.system.database.model.StudyPageLayout).\n"
                  + " Expected:\n" + _infoStudyPageLayout + "\n"
                  + " Found:\n" + _existingStudyPageLayout);
        }
        // study_page_slider expects twelve columns, with item_id, item_cat_id, is_active and
        // ranking as required integers next to the key.
        final HashMap<String, TableInfo.Column> _columnsStudyPageSlider = new HashMap<String, TableInfo.Column>(12);
        _columnsStudyPageSlider.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("android_app_id", new TableInfo.Column("android_app_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("web_url", new TableInfo.Column("web_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("pdf_file_name", new TableInfo.Column("pdf_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("item_cat_id", new TableInfo.Column("item_cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyPageSlider.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoStudyPageSlider = new TableInfo("study_page_slider", _columnsStudyPageSlider, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingStudyPageSlider = TableInfo.read(_db, "study_page_slider");
        if (!_infoStudyPageSlider.equals(_existingStudyPageSlider)) {
          return new RoomOpenHelper.ValidationResult(false, "study_page_slider(indian.education.system.database.model.StudyPageSlider).\n"
                  + " Expected:\n" + _infoStudyPageSlider + "\n"
                  + " Found:\n" + _existingStudyPageSlider);
        }
        // content has twenty columns, the most of any table here. Its five INTEGER columns, id,
        // category_id, is_favourite, option_answer and content_type, are all not null.
        final HashMap<String, TableInfo.Column> _columnsContent = new HashMap<String, TableInfo.Column>(20);
        _columnsContent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option_question", new TableInfo.Column("option_question", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option1", new TableInfo.Column("option1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option2", new TableInfo.Column("option2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option3", new TableInfo.Column("option3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option4", new TableInfo.Column("option4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option5", new TableInfo.Column("option5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("option_answer", new TableInfo.Column("option_answer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("answer_description", new TableInfo.Column("answer_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("pdf", new TableInfo.Column("pdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("video_link", new TableInfo.Column("video_link", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("content_type", new TableInfo.Column("content_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContent.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoContent = new TableInfo("content", _columnsContent, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingContent = TableInfo.read(_db, "content");
        if (!_infoContent.equals(_existingContent)) {
          return new RoomOpenHelper.ValidationResult(false, "content(indian.education.system.database.model.Content).\n"
                  + " Expected:\n" + _infoContent + "\n"
                  + " Found:\n" + _existingContent);
        }
        // boards expects eight columns; name, image and slug are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsBoards = new HashMap<String, TableInfo.Column>(8);
        _columnsBoards.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("isDeclared", new TableInfo.Column("isDeclared", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("ranking", new TableInfo.Column("ranking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoards.put("isSchoolRankingAvailable", new TableInfo.Column("isSchoolRankingAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBoards = new TableInfo("boards", _columnsBoards, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBoards = TableInfo.read(_db, "boards");
        if (!_infoBoards.equals(_existingBoards)) {
          return new RoomOpenHelper.ValidationResult(false, "boards(indian.education.system.database.model.BoardsModel).\n"
                  + " Expected:\n" + _infoBoards + "\n"
                  + " Found:\n" + _existingBoards);
        }
        // classes is the smallest table: a required id plus a nullable name and alias.
        final HashMap<String, TableInfo.Column> _columnsClasses = new HashMap<String, TableInfo.Column>(3);
        _columnsClasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("alias", new TableInfo.Column("alias", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoClasses = new TableInfo("classes", _columnsClasses, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingClasses = TableInfo.read(_db, "classes");
        if (!_infoClasses.equals(_existingClasses)) {
          return new RoomOpenHelper.ValidationResult(false, "classes(indian.education.system.database.model.ClassModel).\n"
                  + " Expected:\n" + _infoClasses + "\n"
                  + " Found:\n" + _existingClasses);
        }
        // category lists id eighth, yet it still has key position 1. quest_marks, negative_marking
        // and test_marks are declared TEXT both here and in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(16);
        _columnsCategory.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("publish_time", new TableInfo.Column("publish_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("quest_marks", new TableInfo.Column("quest_marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("instructions", new TableInfo.Column("instructions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("test_time", new TableInfo.Column("test_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("category_type", new TableInfo.Column("category_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("question_count", new TableInfo.Column("question_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("questions_ids", new TableInfo.Column("questions_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("parent_id", new TableInfo.Column("parent_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("updated_at", new TableInfo.Column("updated_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("negative_marking", new TableInfo.Column("negative_marking", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("test_marks", new TableInfo.Column("test_marks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCategory = TableInfo.read(_db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(indian.education.system.database.model.Category).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsBoardNotification = new HashMap<String, TableInfo.Column>(14);
        // board_notification's id is expected with not-null false yet key position 1, matching the
        // CREATE statement where id has no NOT NULL. A file whose id column carried NOT NULL would
        // fail this comparison.
        _columnsBoardNotification.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("pdf", new TableInfo.Column("pdf", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("boardId", new TableInfo.Column("boardId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("is_read", new TableInfo.Column("is_read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("classId", new TableInfo.Column("classId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBoardNotification.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoBoardNotification = new TableInfo("board_notification", _columnsBoardNotification, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingBoardNotification = TableInfo.read(_db, "board_notification");
        if (!_infoBoardNotification.equals(_existingBoardNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "board_notification(indian.education.system.model.BoardNotification).\n"
                  + " Expected:\n" + _infoBoardNotification + "\n"
                  + " Found:\n" + _existingBoardNotification);
        }
        // Reached only when all ten tables matched; the valid result lets Room carry on opening
        // the file.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "50c5d039e8e7e9cda889aa40c51e72c1", "01b19b06360c97a7858dda4bf2b9db52");
    // The SQLite configuration takes the context and file name from Room's configuration and
    // routes create, upgrade and open events to the RoomOpenHelper built above. A null name gives
    // an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory set on the Room builder, or Room's default one, creates the helper, and its
    // database is opened on first use.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views are mapped, because the schema has neither FTS tables nor
    // views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These ten names are the tables whose changes are tracked. An observer can only name tables
    // from this list, and each name has to equal the one in its CREATE statement.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "announcement_data","home_list","notification","study_page_layout","study_page_slider","content","boards","classes","category","board_notification");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting every row and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten DELETEs run in one transaction: if any of them throws before
      // setTransactionSuccessful, endTransaction rolls back and no table is emptied.
      // super.beginTransaction is used rather than the raw database so that Room also syncs its
      // invalidation tracker.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `announcement_data`");
      _db.execSQL("DELETE FROM `home_list`");
      // DELETE leaves sqlite_sequence untouched. After clearing a notification table whose highest
      // id was 57, the next auto-assigned id is 58, not 1.
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `study_page_layout`");
      _db.execSQL("DELETE FROM `study_page_slider`");
      _db.execSQL("DELETE FROM `content`");
      _db.execSQL("DELETE FROM `boards`");
      _db.execSQL("DELETE FROM `classes`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `board_notification`");
      // Success is marked only after the last DELETE, so a failure in any earlier statement never
      // commits a partial clear.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so the transaction is closed on success and failure alike,
      // and the checkpoint and VACUUM are still attempted after an exception. After a successful
      // run only rows are gone; the tables and the stored hash remain.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside an open transaction, so it runs only when none is active. If a caller
      // had started an outer transaction, that one is still open here and the VACUUM is skipped.
      // When it does run, it rebuilds the file to release the freed pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each of the ten DAO interfaces to the converter classes its implementation requires.
    // Room checks this at build time against the converters added to the builder and throws if one
    // is missing.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnnouncementDataDAO.class, AnnouncementDataDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(HomeDataDAO.class, HomeDataDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDAO.class, NotificationDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyPageLayoutDAO.class, StudyPageLayoutDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyPageSliderDAO.class, StudyPageSliderDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentDAO.class, ContentDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoardsDAO.class, BoardsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClassesDAO.class, ClassesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDAO.class, CategoryDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BoardNotificationDAO.class, BoardNotificationDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, so this schema needs no AutoMigrationSpec instances from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations exist, so moving off version 1 depends on Migration objects given to
    // the builder or on destructive fallback, which calls dropAllTables.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public AnnouncementDataDAO announcementDataDAO() {
    // Fast path without locking: once the DAO exists, every later call returns it after one
    // volatile read.
    if (_announcementDataDAO != null) {
      return _announcementDataDAO;
    } else {
      // The lock is the database object itself and is shared by all ten getters. Two threads
      // creating different DAOs at the same moment therefore also wait briefly on each other.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first test and taking the lock. This keeps it to one instance per database.
        if(_announcementDataDAO == null) {
          _announcementDataDAO = new AnnouncementDataDAO_Impl(this);
        }
        return _announcementDataDAO;
      }
    }
  }

  @Override
  public HomeDataDAO homeDataDAO() {
    // Same double-checked creation as announcementDataDAO(), here for the HomeDataDAO instance.
    if (_homeDataDAO != null) {
      return _homeDataDAO;
    } else {
      synchronized(this) {
        if(_homeDataDAO == null) {
          _homeDataDAO = new HomeDataDAO_Impl(this);
        }
        return _homeDataDAO;
      }
    }
  }

  @Override
  public NotificationDAO notificationDAO() {
    // Same pattern for NotificationDAO; the unlocked read returns the cached instance once it
    // exists.
    if (_notificationDAO != null) {
      return _notificationDAO;
    } else {
      synchronized(this) {
        if(_notificationDAO == null) {
          _notificationDAO = new NotificationDAO_Impl(this);
        }
        return _notificationDAO;
      }
    }
  }

  @Override
  public StudyPageLayoutDAO studyPageLayoutDAO() {
    // Same pattern for StudyPageLayoutDAO, created with this database object on first use.
    if (_studyPageLayoutDAO != null) {
      return _studyPageLayoutDAO;
    } else {
      synchronized(this) {
        if(_studyPageLayoutDAO == null) {
          _studyPageLayoutDAO = new StudyPageLayoutDAO_Impl(this);
        }
        return _studyPageLayoutDAO;
      }
    }
  }

  @Override
  public StudyPageSliderDAO studyPageSliderDAO() {
    // Same pattern for StudyPageSliderDAO, with its own volatile field.
    if (_studyPageSliderDAO != null) {
      return _studyPageSliderDAO;
    } else {
      synchronized(this) {
        if(_studyPageSliderDAO == null) {
          _studyPageSliderDAO = new StudyPageSliderDAO_Impl(this);
        }
        return _studyPageSliderDAO;
      }
    }
  }

  @Override
  public ContentDAO contentDAO() {
    // contentDAO follows the same pattern; its field, like the others, is only ever written inside
    // the synchronized block.
    if (_contentDAO != null) {
      return _contentDAO;
    } else {
      synchronized(this) {
        if(_contentDAO == null) {
          _contentDAO = new ContentDAO_Impl(this);
        }
        return _contentDAO;
      }
    }
  }

  @Override
  public BoardsDAO boardsDAO() {
    // Same pattern for BoardsDAO.
    if (_boardsDAO != null) {
      return _boardsDAO;
    } else {
      synchronized(this) {
        if(_boardsDAO == null) {
          _boardsDAO = new BoardsDAO_Impl(this);
        }
        return _boardsDAO;
      }
    }
  }

  @Override
  public ClassesDAO classesDAO() {
    // Same pattern for ClassesDAO.
    if (_classesDAO != null) {
      return _classesDAO;
    } else {
      synchronized(this) {
        if(_classesDAO == null) {
          _classesDAO = new ClassesDAO_Impl(this);
        }
        return _classesDAO;
      }
    }
  }

  @Override
  public CategoryDAO categoryDAO() {
    // Same pattern for CategoryDAO.
    if (_categoryDAO != null) {
      return _categoryDAO;
    } else {
      synchronized(this) {
        if(_categoryDAO == null) {
          _categoryDAO = new CategoryDAO_Impl(this);
        }
        return _categoryDAO;
      }
    }
  }

  @Override
  public BoardNotificationDAO boardNotificationDAO() {
    // Last of the ten getters. A DAO added to AppDatabase needs a field, a getter of this shape
    // and an entry in getRequiredTypeConverters.
    if (_boardNotificationDAO != null) {
      return _boardNotificationDAO;
    } else {
      synchronized(this) {
        if(_boardNotificationDAO == null) {
          _boardNotificationDAO = new BoardNotificationDAO_Impl(this);
        }
        return _boardNotificationDAO;
      }
    }
  }
}

/*
 * Stores editorial articles, saved points, saved vocabulary words and categories in one SQLite
 * database and turns rows into the beans the screens show. Callers get the single helper from
 * getInstance and run its data methods inside a Callable passed to callDBFunction, which opens the
 * shared db field and wraps the work in a transaction. Article ids first arrive as title-less
 * placeholder rows from insertArticleId; fetchLatestEmptyIds lists them and insertEditorial fills
 * them in. The home, detail, point and word readers then build lists, several of them with ad
 * placeholder beans (model id 1) mixed in at fixed positions.
 */
package com.jalvera.util.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.jalvera.model.ETCatBean;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.model.ETIdBean;
import com.jalvera.model.ETServerBean;
import com.jalvera.model.ETVocubModel;
import com.jalvera.util.DateTimeUtil;
import com.jalvera.util.ETLogger;
import com.jalvera.util.EditorialUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ETDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "editorial.sqlite";
	/**
	 * Integer flags for the is_read and is_fav columns, which hold 0 or 1.
	 */
	public static final int INT_FALSE = 0;
	public static final int INT_TRUE = 1;
	/**
	 * Process-wide helper created lazily by getInstance; the Context passed on the first call is
	 * the one kept.
	 */
	private static ETDbHelper instance;
	private static final int DATABASE_VERSION = 1;

	/**
	 * Table names are plain instance strings and must match the names in the CREATE statements
	 * below.
	 */
	public String TABLE_EDITORIAL = "editorial_list";
	public String TABLE_POINTS = "point_list";
	public String TABLE_WORDS = "saved_words";
	private String TABLE_SUB_CAT = "category_list";
	private String COLUMN_DESC = "description";
	private String COLUMN_DATE = "date";
	private String COLUMN_SUB_CAT_NAME = "sub_cat_name";
	private String IMAGE = "image";
	public static String COLUMN_AUTO_ID = "auto_id";
	public static String COLUMN_ID = "id";
	public static String COLUMN_TITLE = "title";
	public static String COLUMN_FAV = "is_fav";

	public static String COLUMN_WORD = "word";
	public static String COLUMN_MEANING = "meaning";
	public static String COLUMN_READ = "is_read";
	public static String COLUMN_TAG = "tag";
	public static String COLUMN_CAT_NAME = "cat_name";
	public static String COLUMN_CAT_ID = "cat_id";
	public static String COLUMN_SUB_CAT_ID = "sub_cat_id";

	private String CREATE_TABLE_EDITORIAL_LIST = "CREATE TABLE IF NOT EXISTS editorial_list "
			+ "("
			+ "    id          INTEGER PRIMARY KEY,"
			+ "    title       VARCHAR,"
			+ "    description VARCHAR," + "    is_read     INTEGER DEFAULT (0),"
			+ "    is_fav      INTEGER DEFAULT (0)," + "    sub_cat_id  INTEGER,"
			+ "    cat_id      INTEGER," + "    tag         VARCHAR,"
			+ "    date        VARCHAR"
			+ ");";

	private String CREATE_TABLE_POINT_LIST = "CREATE TABLE IF NOT EXISTS point_list "
			+ "("
			+ "    auto_id     INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "    id          INTEGER,"
			+ "    title       VARCHAR,"
			+ "    description VARCHAR," + "    is_read     INTEGER DEFAULT (0),"
			+ "    is_fav      INTEGER DEFAULT (0)," + "    sub_cat_id  INTEGER,"
			+ "    cat_id      INTEGER," + "    cat_name    VARCHAR,"
			+ "    tag         VARCHAR,"
			+ "    date        VARCHAR"
			+ ");";

	private String CREATE_TABLE_SAVED_WORDS = "CREATE TABLE IF NOT EXISTS saved_words "
			+ "("
			+ "    id          INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "    word       VARCHAR,"
			+ "    meaning VARCHAR,"
			+ "    date        VARCHAR"
			+ ");";

	/**
	 * Has no primary key, so insertCatData keeps one row per cat_id and sub_cat_id pair by looking
	 * it up before it inserts.
	 */
	private String CREATE_TABLE_CATEGORY_LIST = "CREATE TABLE IF NOT EXISTS category_list "
			+ "("
			+ "    cat_id       INTEGER,"
			+ "    sub_cat_id   INTEGER,"
			+ "    ranking      INTEGER DEFAULT (0),"
			+ "    categoryType INTEGER DEFAULT (0),"
			+ "    raw_data     VARCHAR ,"
			+ "    sub_cat_name VARCHAR ,"
			+ "    image        VARCHAR ,"
			+ "    order_id     INTEGER"
			+ ");";

	/**
	 * Indexed by month number minus one in convertToDateFormat, so "03" maps to "Mar".
	 */
	public String[] MONTHS_NAME = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
			"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * Shared by every data method; callDBFunction assigns it, so those methods must run after that
	 * call has opened the database.
	 */
	static SQLiteDatabase db;

	Context context;

	private ETDbHelper(Context context) {
		super(context, DB_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * Ignores catId and returns the editorial table in every case, so all categories share one
	 * table.
	 */
	private String getArticleTableName(int catId) {
		return TABLE_EDITORIAL;
	}

	private SQLiteDatabase getDB() {
		return ETDbHelper.this.getWritableDatabase();
	}

	/**
	 * Every row is returned except title-less placeholders: in SQL a NULL title makes the
	 * comparison NULL, so the row is dropped, and a title holding the text NULL is also excluded.
	 * Any extra condition is joined with AND, and rows are ordered newest id first; a SQLException
	 * yields a null cursor.
	 */
	private Cursor getHomeArticleCursor(String whereData, int catId) {
		Cursor cursor;
		try {
			whereData = EditorialUtil.isEmptyOrNull(whereData) ? "" :
					" AND " + whereData;
			cursor = db.query(getArticleTableName(catId), null, COLUMN_TITLE + "!='NULL'" + whereData, null, null,
					null, COLUMN_ID + " DESC");
		} catch (SQLException e) {
			cursor = null;
		}
		return cursor;
	}

	private Cursor getHomeArticleCursorByDate(String whereData, String date,
											  int catId) {
		Cursor cursor;
		try {
			whereData = EditorialUtil.isEmptyOrNull(whereData) ? "" :
					" AND " + whereData;
			// The date is turned into the stored format first, because insertEditorial saves dates
			// through convertToDateFormat and the match is a plain string compare.
			whereData = EditorialUtil.isEmptyOrNull(date) ? whereData : whereData + " AND " +
					COLUMN_DATE
					+ " = '" + convertToDateFormat(date) + "'";
			cursor = db.query(getArticleTableName(catId), null, COLUMN_TITLE + "!='NULL'" + whereData, null, null,
					null, COLUMN_ID + " DESC");
		} catch (SQLException e) {
			cursor = null;
		}
		return cursor;
	}

	public static ETDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ETDbHelper(context);
		}
		return instance;
	}

	/**
	 * Upserts one category by its parent id and own id: inserts when no row matches, otherwise
	 * overwrites that row's name and image.
	 */
	private void insertCatData(ETCatBean cat) {
		Cursor cursor;
		String whereData = COLUMN_CAT_ID + "=" + cat.getParent_id()
				+ " AND " + COLUMN_SUB_CAT_ID + "=" + cat.getId();
		cursor = db.query(TABLE_SUB_CAT, null, whereData, null, null, null, null);
		ContentValues catValues = new ContentValues();
		catValues.put(COLUMN_CAT_ID, cat.getParent_id());
		catValues.put(COLUMN_SUB_CAT_ID, cat.getId());
		catValues.put(COLUMN_SUB_CAT_NAME, cat.getTitle());
		catValues.put(IMAGE, cat.getImage());
		if (cursor == null || cursor.getCount() < 1 || !cursor.moveToFirst()) {
			cursor.close();
			try {
				db.insertOrThrow(TABLE_SUB_CAT, null, catValues);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				db.update(TABLE_SUB_CAT, catValues, whereData, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			cursor.close();
		}
	}

	// Ad slots are placed at these list positions
	private boolean isNativeAd(int count) {

		boolean isAd = false;
		if (count == 2 || count == 12) {
			isAd = true;
		}
		return isAd;
	}

	/**
	 * Returns the helper's writable database, creating a new instance only when
	 * getWritableDatabase returns null.
	 */
	private SQLiteDatabase openDataBase(Context mContext) {

		SQLiteDatabase db = null;
		if(getWritableDatabase() == null) {
			instance = new ETDbHelper(mContext);
		}
		db = ETDbHelper.this.getWritableDatabase();
		return db;
	}

	/**
	 * Strips every empty "&nbsp;" paragraph, wherever it appears, not only a trailing one. Null or
	 * empty text passes through.
	 */
	private String removeBottomPadding(String desc) {
		if(!TextUtils.isEmpty(desc) && desc.contains("<p>&nbsp;</p>")){
			desc = desc.replaceAll("<p>&nbsp;</p>", "");
		}
		return desc;
	}

	/**
	 * Runs the caller's raw where clause on the category table. A row with an image URL uses it;
	 * otherwise it takes the next local drawable, and imagePosition advances only when a drawable
	 * is used. Example: URLs "u", empty, empty with a one-element array give the URL, drawable 0,
	 * then the default image.
	 */
	public ArrayList<ETCategoryBean> MockFetchCategoryData(String whereData, int[] categoryImage, int categoryDefaultImage) {
		Cursor cursor;
		ArrayList<ETCategoryBean> mCategoryList = new ArrayList<ETCategoryBean>();
		cursor = db.query(TABLE_SUB_CAT, null, whereData, null, null, null, null);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			mCategoryList.clear();
			int imagePosition = 0;
			do {
				ETCategoryBean item = new ETCategoryBean();
				item.setCategoryName(cursor.getString(cursor
						.getColumnIndex(COLUMN_SUB_CAT_NAME)));
				item.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
				String imageUrl = cursor.getString(cursor
						.getColumnIndex(IMAGE));
				if(!EditorialUtil.isEmptyOrNull(imageUrl)){
					item.setImageUrl(imageUrl);
				}
				else if (categoryImage != null && categoryImage.length > imagePosition ){
					item.setCategoryImage(categoryImage[imagePosition]);
					imagePosition++;
				} else {
					item.setCategoryImage(categoryDefaultImage);
				}
				mCategoryList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mCategoryList;
	}

	/**
	 * Points the shared db at the writable database, then runs act inside one transaction so all
	 * its reads and writes use the same connection. On an exception only the message is logged;
	 * nothing is rethrown to the caller.
	 */
	public void callDBFunction(Callable<Void> act){
		try {
			db = ETDbHelper.this.getDB();
			db.beginTransaction();
			act.call();
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (Exception e) {
			db = ETDbHelper.this.getDB();
			db.setTransactionSuccessful();
			db.endTransaction();
			ETLogger.e(e.getMessage());
		}
	}

	/**
	 * Keeps only the text before the first whitespace, splits it on "-" and reorders it as day,
	 * month name, year: "Y-03-D hh:mm" becomes "D Mar Y". Null or empty input comes back
	 * unchanged. Fewer than three dash-separated parts, or a month that is not a number from 1 to
	 * 12, throws.
	 */
	public String convertToDateFormat(String dateString) {
		if(dateString != null && !TextUtils.isEmpty(dateString)){
			dateString = dateString.split("\\s+")[0];
			dateString = dateString.contains(" ") ? dateString.split(" ")[0] : dateString;
			String[] dataArray = dateString.split("-");
			dateString = dataArray[2] + " " + MONTHS_NAME[Integer.parseInt(dataArray[1]) - 1] + " " + dataArray[0];
		}
		return dateString;
	}

	/**
	 * Matches on auto_id, which fetchPointsData copies into each bean's id, so beans from that
	 * list delete their own row.
	 */
	public void deletePoint(ETEditorialBean item) {
		try {
			String where = COLUMN_AUTO_ID + "=" + item.getId();
			ETLogger.e("deletePoint : " + db.delete(TABLE_POINTS, where, null));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void deleteWord(ETVocubModel item) {
		try {
			String where = COLUMN_ID + "=" + item.getId();
			ETLogger.e("deleteWord : " + db.delete(TABLE_WORDS, where, null));
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Reads the sub-categories of one parent ordered by sub-category id and gives them the local
	 * drawables in that order. Once the array runs out, or when it is null, the default image is
	 * used; stored image URLs are not read here. No rows gives an empty list.
	 */
	public ArrayList<ETCategoryBean> fetchCategoryData(int catId, int[] categoryImage, int categoryDefaultImage) {
		Cursor cursor;
		cursor = db.query(TABLE_SUB_CAT, null,
				COLUMN_CAT_ID + "=" + catId, null, null, null,
				COLUMN_SUB_CAT_ID + " ASC");
		ArrayList<ETCategoryBean> mCategoryList = new ArrayList<ETCategoryBean>();
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int imagePosition = 0;
			do {
				ETCategoryBean item = new ETCategoryBean();
				item.setCategoryId(cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_CAT_ID)));
				item.setCategoryName(cursor.getString(cursor
						.getColumnIndex(COLUMN_SUB_CAT_NAME)));
				if (categoryImage != null && categoryImage.length > imagePosition ){
					item.setCategoryImage(categoryImage[imagePosition]);
					imagePosition++;
				} else {
					item.setCategoryImage(categoryDefaultImage);
				}
				mCategoryList.add(item);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return mCategoryList;
	}

	/**
	 * Fills details with articles, newest first, putting an ad bean before the 5th, 10th, 15th
	 * article and so on. The return value is the list index of the article whose id equals id, or
	 * 0 when it is absent. Example: a target in the 5th row lands at index 5, after four articles
	 * at 0 to 3 and the ad at 4.
	 */
	public int fetchDescData(ArrayList<ETEditorialBean> details, String where, int id, int catId) {
		Cursor cursor;

		ArrayList<ETEditorialBean> mDetailsList = new ArrayList<ETEditorialBean>();
		cursor = getHomeArticleCursor(where, catId);
		int counter = 0;
		// Tracks the list index of the next entry; it also counts the inserted ad beans, so the
		// returned position indexes the list that details receives.
		int adCount = 0;
		int position = 0;
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			do {
				if(counter == 4){
					ETEditorialBean item = new ETEditorialBean();
					item.setModelId(1);
					mDetailsList.add(item);
					adCount++;
					counter = 0;
				}
				else{
					counter++;
				}
				ETEditorialBean item = new ETEditorialBean();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				item.setFav(cursor.getInt(cursor
						.getColumnIndex(COLUMN_FAV)) != 0);
				item.setRead(cursor.getInt(cursor
						.getColumnIndex(COLUMN_READ)) != 0);
				item.setTitle(cursor.getString(cursor
						.getColumnIndex(COLUMN_TITLE)));
				item.setDate(cursor.getString(cursor
						.getColumnIndex(COLUMN_DATE)));
				item.setCatId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_CAT_ID)));
				item.setSubCatId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_SUB_CAT_ID)));
				item.setDesc(removeBottomPadding(cursor.getString(cursor
						.getColumnIndex(COLUMN_DESC))));
				item.setTag(removeBottomPadding(cursor.getString(cursor
						.getColumnIndex(COLUMN_TAG))));
				// setTrue and setRead are both fed from is_read.
				item.setTrue(cursor.getInt(cursor
						.getColumnIndex(COLUMN_READ)) != 0);
				mDetailsList.add(item);

				if(item.getId() == id){
					position = adCount;
				}
				adCount++;

			} while (cursor.moveToNext());
		}
		if(cursor != null) {
			cursor.close();
		}

		// An empty result leaves the caller's list untouched.
		if (mDetailsList.size() > 0) {
			details.clear();
			details.addAll(mDetailsList);
		}

		return position;
	}

	/**
	 * Returns only the first matching row, or null when nothing matches or the query failed.
	 */
	public ETEditorialBean fetchDescData(String whereData, int catId) {
		Cursor cursor = getHomeArticleCursor(whereData, catId);
		ETEditorialBean editorialBean = null;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			editorialBean = new ETEditorialBean();
			editorialBean.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
			editorialBean.setFav(cursor.getInt(cursor
					.getColumnIndex(COLUMN_FAV)) != 0);
			editorialBean.setRead(cursor.getInt(cursor
					.getColumnIndex(COLUMN_READ)) != 0);
			editorialBean.setTitle(cursor.getString(cursor
					.getColumnIndex(COLUMN_TITLE)));
			editorialBean.setDate(cursor.getString(cursor
					.getColumnIndex(COLUMN_DATE)));
			editorialBean.setDesc(removeBottomPadding(cursor.getString(cursor
					.getColumnIndex(COLUMN_DESC))));
		}
		if(cursor != null) {
			cursor.close();
		}
		return editorialBean;
	}

	/**
	 * Builds the home feed with ad beans at list indexes 2 and 12. Each ad takes the id of the
	 * article just before it. With isUpdate false the caller's list is replaced even by an empty
	 * result; with isUpdate true an empty result keeps the old list.
	 */
	public void fetchHomeData(ArrayList<ETEditorialBean> details, String whereData, int catId, boolean isUpdate) {
		Cursor cursor;
		ArrayList<ETEditorialBean> mDetailsList = new ArrayList<ETEditorialBean>();
		cursor = getHomeArticleCursor(whereData, catId);
		int adCount = 0;
		int tempId = 0;
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				// adCount is the list index the next entry will take. Example: after two articles
				// it is 2, so an ad is added at index 2 and adCount moves to 3; the article then
				// sits at index 3 and adCount becomes 4.
				if (isNativeAd(adCount)) {
					ETEditorialBean item = new ETEditorialBean();
					item.setModelId(1);
					item.setId(tempId);
					mDetailsList.add(item);
					adCount++;
				}
				adCount++;

				ETEditorialBean item = new ETEditorialBean();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				tempId = item.getId();
				item.setTrue(cursor.getInt(cursor
						.getColumnIndex(COLUMN_READ)) != 0);
				item.setTitle(cursor.getString(cursor
						.getColumnIndex(COLUMN_TITLE)));
				item.setDesc(cursor.getString(cursor
						.getColumnIndex(COLUMN_DESC)));
				item.setTag(cursor.getString(cursor
						.getColumnIndex(COLUMN_TAG)));
				item.setDate(cursor.getString(cursor
						.getColumnIndex(COLUMN_DATE)));
				item.setCatId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_CAT_ID)));
				item.setSubCatId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_SUB_CAT_ID)));

				item.setFav(cursor.getInt(cursor
						.getColumnIndex(COLUMN_FAV)) == 1);
				mDetailsList.add(item);
			} while (cursor.moveToNext());
		}
		if(cursor != null) {
			cursor.close();
		}

		if (!isUpdate || (mDetailsList.size() > 0)) {
			details.clear();
			details.addAll(mDetailsList);
		}
	}

	/**
	 * Same row mapping as fetchHomeData but filtered to one stored date, with no ad beans, and
	 * returned as a new list.
	 */
	public ArrayList<ETEditorialBean> fetchHomeDataByDate(String date, String whereData, int catId) {
		Cursor cursor;
		ArrayList<ETEditorialBean> details = new ArrayList<ETEditorialBean>();
		cursor = getHomeArticleCursorByDate(whereData, date, catId);
		if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
			do {
				ETEditorialBean item = new ETEditorialBean();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				int tempId = item.getId();
				item.setTrue(cursor.getInt(cursor
						.getColumnIndex(COLUMN_READ)) != 0);
				item.setTitle(cursor.getString(cursor
						.getColumnIndex(COLUMN_TITLE)));
				item.setDesc(cursor.getString(cursor
						.getColumnIndex(COLUMN_DESC)));
				item.setTag(cursor.getString(cursor
						.getColumnIndex(COLUMN_TAG)));
				item.setDate(cursor.getString(cursor
						.getColumnIndex(COLUMN_DATE)));
				item.setCatId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_CAT_ID)));
				item.setSubCatId(cursor.getInt(cursor
						.getColumnIndex(COLUMN_SUB_CAT_ID)));
				item.setFav(cursor.getInt(cursor
						.getColumnIndex(COLUMN_FAV)) == 1);
				details.add(item);
			} while (cursor.moveToNext());
		}
		if(cursor != null) {
			cursor.close();
		}
		return details;
	}

	/**
	 * Lists up to 100 placeholder ids, newest first, for rows whose title is null or empty, as
	 * strings. It returns null rather than an empty array when there are none. A caller-supplied
	 * condition is joined in front with AND.
	 */
	public String[] fetchLatestEmptyIds(String where, int catId, Context context) {
		Cursor cursor;

		where = EditorialUtil.isEmptyOrNull(where) ? "" :
				where + " AND ";
		// The LIMIT rides on the orderBy argument because query has no separate limit parameter in
		// this overload.
		cursor = db.query(getArticleTableName(catId), new String[]{COLUMN_ID},
				where + "(" + COLUMN_TITLE + " is null or " + COLUMN_TITLE +
						" = '')", null, null, null,
				COLUMN_ID + " DESC LIMIT 100 ");
		String[] articleIds = null;
		if (cursor != null && cursor.getCount() > 0) {
			int counter = 0;
			articleIds = new String[cursor.getCount()];
			cursor.moveToFirst();
			do {
				articleIds[counter++] = cursor.getInt(cursor.getColumnIndex(COLUMN_ID)) + "";
			}while (cursor.moveToNext());
		}
		cursor.close();

		return articleIds;
	}

	/**
	 * Saved points are listed newest first with an ad bean before the 5th, 10th and later entries.
	 * The bean id is the point's auto_id, not the article id. An empty result leaves details
	 * unchanged.
	 */
	public void fetchPointsData(ArrayList<ETEditorialBean> details) {
		Cursor cursor;

		ArrayList<ETEditorialBean> mDetailsList = new ArrayList<ETEditorialBean>();
		cursor = db.query(TABLE_POINTS, null, COLUMN_TITLE + "!='NULL'", null, null,
				null, COLUMN_AUTO_ID + " DESC");
		if (cursor != null && cursor.getCount() > 0) {
			int counter = 0;
			cursor.moveToFirst();
			do {
				if(counter == 4){
					ETEditorialBean item = new ETEditorialBean();
					item.setModelId(1);
					mDetailsList.add(item);
					counter = 0;
				}
				else{
					counter++;
				}

				ETEditorialBean item = new ETEditorialBean();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_AUTO_ID)));
				item.setFav(cursor.getInt(cursor
						.getColumnIndex(COLUMN_FAV)) != 0);
				item.setRead(cursor.getInt(cursor
						.getColumnIndex(COLUMN_READ)) != 0);
				item.setTitle(cursor.getString(cursor
						.getColumnIndex(COLUMN_TITLE)));
				item.setTag(cursor.getString(cursor
						.getColumnIndex(COLUMN_TAG)));
				item.setDate(DateTimeUtil.convertServerDateTime(cursor.getString(cursor
						.getColumnIndex(COLUMN_DATE))));
				item.setCategory(cursor.getString(cursor
						.getColumnIndex(COLUMN_CAT_NAME)));
				item.setDesc(removeBottomPadding(cursor.getString(cursor
						.getColumnIndex(COLUMN_DESC))));
				mDetailsList.add(item);
			} while (cursor.moveToNext());
		}

		if(cursor != null) {
			cursor.close();
		}
		if(mDetailsList.size() > 0)
		{
			details.clear();
			details.addAll(mDetailsList);
		}
	}

	/**
	 * Saved words are listed newest first with the same ad spacing as fetchPointsData. An empty
	 * result leaves details unchanged.
	 */
	public void fetchVocubData(ArrayList<ETVocubModel> details) {
		Cursor cursor;

		ArrayList<ETVocubModel> mDetailsList = new ArrayList<ETVocubModel>();
		cursor = db.query(TABLE_WORDS, null, COLUMN_WORD + "!='NULL'", null, null,
				null, COLUMN_ID + " DESC");
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			int counter = 0;
			do {
				if(counter == 4){
					ETVocubModel item = new ETVocubModel();
					item.setModelId(1);
					mDetailsList.add(item);
					counter = 0;
				}
				else{
					counter++;
				}

				ETVocubModel item = new ETVocubModel();
				item.setId(cursor.getInt(cursor.getColumnIndex(COLUMN_ID)));
				item.setWord(cursor.getString(cursor
						.getColumnIndex(COLUMN_WORD)));
				item.setMeaning(cursor.getString(cursor
						.getColumnIndex(COLUMN_MEANING)));
				item.setDate(DateTimeUtil.convertServerDateTime(cursor.getString(cursor
						.getColumnIndex(COLUMN_DATE))));
				mDetailsList.add(item);
			} while (cursor.moveToNext());
		}
		if(cursor != null) {
			cursor.close();
		}
		if(mDetailsList.size() > 0)
		{
			details.clear();
			details.addAll(mDetailsList);
		}
	}

	/**
	 * Adds a title-less row for each id not already stored, holding only the id, sub-category and
	 * category. These rows stay out of the home queries and are what fetchLatestEmptyIds returns
	 * for filling in later.
	 */
	public void insertArticleId(List<ETIdBean> list, int catId){
		for (ETIdBean item: list){
			Cursor cursor;
			ContentValues articleIdValues = new ContentValues();
			articleIdValues.put(COLUMN_ID, item.getId());
			articleIdValues.put(COLUMN_SUB_CAT_ID, item.getCategoryId());
			articleIdValues.put(COLUMN_CAT_ID, catId);
			cursor = db.query(getArticleTableName(catId), null,
					COLUMN_ID + "=" + item.getId(), null, null, null, null);
			// An id that is already stored, placeholder or full, is skipped, so repeated calls add
			// no duplicates.
			if (cursor == null || cursor.getCount() < 1) {
				try {
					db.insertOrThrow(getArticleTableName(catId), null, articleIdValues);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			cursor.close();
		}
	}

	public void insertCat(List<ETCatBean> catList) {
		for (ETCatBean item : catList) {
			insertCatData(item);
		}
	}

	/**
	 * When isEquel is true it first deletes the category's rows that are neither favourite nor
	 * read, so those two marks survive a refresh. Server items whose id already has a titled row
	 * are skipped. The rest fill in an existing placeholder by update, or are inserted with their
	 * category ids when no row has that id.
	 */
	public void insertEditorial(List<ETServerBean> articleList, int catId, boolean isEquel) {

		if(isEquel){
			try {
				String where = COLUMN_CAT_ID + "=" + catId
						+ " AND " + COLUMN_FAV + "=0 AND " + COLUMN_READ + "=0";
				ETLogger.e("insertEditorial delete : " + db.delete(getArticleTableName(catId), where,
						null));
			}catch (Exception e){
				e.printStackTrace();
			}
		}

		String articleTable = getArticleTableName(catId);

		for (ETServerBean item : articleList) {

			Cursor cursor = db.query(articleTable, new String[]{COLUMN_ID},
					COLUMN_TITLE + "!='NULL' AND " + COLUMN_ID + "='" + item.getId() + "'", null, null,
					null, null);
			// Only untitled or missing rows are written, so a stored article's text is never
			// overwritten by a later fetch.
			if (cursor == null || cursor.getCount() <= 0) {

				ContentValues articleContentValues = new ContentValues();
				articleContentValues.put(ETDbHelper.COLUMN_ID, item.getId());
				articleContentValues.put(COLUMN_TITLE, item.getTitle());
				articleContentValues.put(COLUMN_DATE, convertToDateFormat(item.getUpdatedAt()));
				articleContentValues.put(COLUMN_DESC, item.getDescription());
				// The tag column takes the server bean's option A value.
				articleContentValues.put(COLUMN_TAG, item.getOptionA());

				// Updates an existing row first
				int isUpdate = db.update(articleTable, articleContentValues, COLUMN_ID + "=" + item.getId(), null);
				ETLogger.e("insertEditorial update : " + isUpdate);
				if (isUpdate == 0) {
					// Inserts Values if not exists
					articleContentValues.put(ETDbHelper.COLUMN_CAT_ID, catId);
					articleContentValues.put(ETDbHelper.COLUMN_SUB_CAT_ID,
							item.getCategoryId());
					try {
						ETLogger.e("insertEditorial insertOrThrow : " +
								db.insertOrThrow(articleTable, null, articleContentValues));
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
			cursor.close();
		}
	}

	/**
	 * One row per point text per article: the text is bound as a query argument and matched
	 * together with the article id. A new point is inserted with its category ids. A repeat
	 * refreshes the title, time, tag and category name on the existing auto_id row and leaves its
	 * category ids as they were.
	 */
	public void insertPoint(ETEditorialBean mainItem, ETEditorialBean item, CharSequence point, int catId) {

		Cursor cursor = db.query(TABLE_POINTS, new String[]{COLUMN_AUTO_ID},
				COLUMN_DESC + "=? AND " + COLUMN_ID + "='" + item.getId() + "'", new String[]{point.toString()}, null,
				null, null);

		ContentValues pointsContentValues = new ContentValues();
		pointsContentValues.put(COLUMN_ID, item.getId());
		pointsContentValues.put(COLUMN_TITLE, item.getTitle());
		pointsContentValues.put(COLUMN_DATE, DateTimeUtil.getDateTime());
		pointsContentValues.put(COLUMN_DESC, point.toString());
		pointsContentValues.put(COLUMN_TAG, mainItem.getTag());
		pointsContentValues.put(COLUMN_CAT_NAME, mainItem.getCategory());
		if (cursor == null || !cursor.moveToFirst()) {
			// Inserts Values if not exists
			ETLogger.e("insertEditorial update : ");
			pointsContentValues.put(COLUMN_CAT_ID, catId);
			pointsContentValues.put(COLUMN_SUB_CAT_ID,
					item.getSubCatId());
			try {
				ETLogger.e("insertEditorial insertOrThrow : " +
						db.insertOrThrow(TABLE_POINTS, null, pointsContentValues));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			int tempAutoId = cursor.getInt(cursor.getColumnIndex(COLUMN_AUTO_ID));
			db.update(TABLE_POINTS, pointsContentValues, COLUMN_AUTO_ID + "=" + tempAutoId, null);
		}
		if(cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Words are unique by exact text: saving a word again overwrites its meaning and date in the
	 * existing row instead of adding another.
	 */
	public void insertWord(CharSequence word, CharSequence meaning) {

		Cursor cursor = db.query(TABLE_WORDS, new String[]{COLUMN_ID},
					COLUMN_WORD + "=?", new String[]{word.toString()}, null,
					null, null);

		ContentValues vocubValues = new ContentValues();
		vocubValues.put(COLUMN_WORD, word.toString());
		vocubValues.put(COLUMN_MEANING, meaning.toString());
		vocubValues.put(COLUMN_DATE, DateTimeUtil.getDateTime());
		if (cursor == null || !cursor.moveToFirst()) {
			// Inserts Values if not exists
			ETLogger.e("insertEditorial update : ");
			try {
				ETLogger.e("insertEditorial insertOrThrow : " +
						db.insertOrThrow(TABLE_WORDS, null, vocubValues));
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			int tempAutoId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
			db.update(TABLE_WORDS, vocubValues, COLUMN_ID + "=" + tempAutoId, null);
		}
		if(cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Runs only when the database file is first created; all four tables are made here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_EDITORIAL_LIST);
		db.execSQL(CREATE_TABLE_SAVED_WORDS);
		db.execSQL(CREATE_TABLE_POINT_LIST);
		db.execSQL(CREATE_TABLE_CATEGORY_LIST);
	}

	/**
	 * Runs only when the stored version is lower than DATABASE_VERSION, so a schema change to an
	 * installed database needs a higher version and steps here, because onCreate will not run
	 * again.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * Writes one integer column, such as is_fav or is_read with INT_TRUE or INT_FALSE, on the
	 * article with that id; the column name is put into the update as given.
	 */
	public void updateArticle(int articleId, String coloumn, int status,
							  int catId) {
		ContentValues articleContentValue = new ContentValues();
		articleContentValue.put(coloumn, status);
		db.update(getArticleTableName(catId), articleContentValue,
				COLUMN_ID + "=" + articleId, null);
	}
}

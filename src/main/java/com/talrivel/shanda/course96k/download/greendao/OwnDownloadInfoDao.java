/*
 * Maps OwnDownloadInfo to the OWN_DOWNLOAD_INFO table and back. createTable and dropTable manage
 * the table, the two bindValues methods write an entity's fields as statement parameters 1 to 15,
 * and readEntity builds or refills an entity from cursor columns offset to offset+14. The
 * Properties indexes, the SQL column order, the bind positions and the cursor offsets all describe
 * the same fifteen columns in one order. A change to one must therefore be made in all of them and
 * in the entity's full constructor. Booleans are written as 1 or 0, and a null text field is left
 * unbound and read back as null.
 */
package com.talrivel.shanda.course96k.download.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.shanda.course96k.download.entity.OwnDownloadInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWN_DOWNLOAD_INFO", in the form greenDAO 3.2.2 generates for OwnDownloadInfo.
 */
public class OwnDownloadInfoDao extends AbstractDao<OwnDownloadInfo, Long> {

    /**
     * The CREATE and DROP statements below spell the same name out in quotes instead of using this
     * constant, so a rename has to touch them too.
     */
    public static final String TABLENAME = "OWN_DOWNLOAD_INFO";

    /**
     * Properties of entity OwnDownloadInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A Property's first argument is its cursor index and its fourth marks the primary key;
         * "_id" is the only key column. QueryBuilder conditions are built from these, for example
         * on Status or CourseId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadId = new Property(1, String.class, "downloadId", false, "DOWNLOAD_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * Backed by a primitive boolean, so the column is NOT NULL and this DAO writes it as 1 or
         * 0.
         */
        public final static Property Video = new Property(3, boolean.class, "video", false, "VIDEO");
        public final static Property Status = new Property(4, int.class, "status", false, "STATUS");
        public final static Property Progress = new Property(5, long.class, "progress", false, "PROGRESS");
        public final static Property Total = new Property(6, long.class, "total", false, "TOTAL");
        public final static Property CourseId = new Property(7, String.class, "courseId", false, "COURSE_ID");
        public final static Property CourseName = new Property(8, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseIndex = new Property(9, int.class, "courseIndex", false, "COURSE_INDEX");
        public final static Property ChapterName = new Property(10, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property CatalogName = new Property(11, String.class, "catalogName", false, "CATALOG_NAME");
        public final static Property ParentIndex = new Property(12, int.class, "parentIndex", false, "PARENT_INDEX");
        public final static Property ImageUrl = new Property(13, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property Checked = new Property(14, boolean.class, "checked", false, "CHECKED");
    }

    /**
     * Builds the DAO without a session; DaoSession uses the two-argument constructor below.
     */
    public OwnDownloadInfoDao(DaoConfig config) {
        super(config);
    }

    public OwnDownloadInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // True lets the statement run on a database that already has the table without an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Primitive fields get NOT NULL columns and object fields get nullable ones; this column
        // order is the order bindValues and readEntity rely on.
        db.execSQL("CREATE TABLE " + constraint + "\"OWN_DOWNLOAD_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_ID\" TEXT ," + // 1: downloadId
                "\"URL\" TEXT ," + // 2: url
                "\"VIDEO\" INTEGER NOT NULL ," + // 3: video
                "\"STATUS\" INTEGER NOT NULL ," + // 4: status
                "\"PROGRESS\" INTEGER NOT NULL ," + // 5: progress
                "\"TOTAL\" INTEGER NOT NULL ," + // 6: total
                "\"COURSE_ID\" TEXT ," + // 7: courseId
                "\"COURSE_NAME\" TEXT ," + // 8: courseName
                "\"COURSE_INDEX\" INTEGER NOT NULL ," + // 9: courseIndex
                "\"CHAPTER_NAME\" TEXT ," + // 10: chapterName
                "\"CATALOG_NAME\" TEXT ," + // 11: catalogName
                "\"PARENT_INDEX\" INTEGER NOT NULL ," + // 12: parentIndex
                "\"IMAGE_URL\" TEXT ," + // 13: imageUrl
                "\"CHECKED\" INTEGER NOT NULL);"); // 14: checked
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWN_DOWNLOAD_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnDownloadInfo entity) {
        // A reused statement keeps its earlier bindings, so clearing them first makes a skipped
        // null field go in as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so column index n binds at n+1, for example status at index
            // 4 binds at 5; a null id leaves _id NULL and SQLite assigns the next row id on
            // insert.
            stmt.bindLong(1, id);
        }

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // true becomes 1 and false becomes 0; readEntity turns it back with getShort(...) != 0.
        stmt.bindLong(4, entity.isVideo() ? 1L : 0L);
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getTotal());

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(8, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(9, courseName);
        }
        stmt.bindLong(10, entity.getCourseIndex());

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }

        String catalogName = entity.getCatalogName();
        if (catalogName != null) {
            stmt.bindString(12, catalogName);
        }
        stmt.bindLong(13, entity.getParentIndex());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
        stmt.bindLong(15, entity.getChecked() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnDownloadInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String downloadId = entity.getDownloadId();
        if (downloadId != null) {
            stmt.bindString(2, downloadId);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.isVideo() ? 1L : 0L);
        stmt.bindLong(5, entity.getStatus());
        stmt.bindLong(6, entity.getProgress());
        stmt.bindLong(7, entity.getTotal());

        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(8, courseId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(9, courseName);
        }
        stmt.bindLong(10, entity.getCourseIndex());

        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }

        String catalogName = entity.getCatalogName();
        if (catalogName != null) {
            stmt.bindString(12, catalogName);
        }
        stmt.bindLong(13, entity.getParentIndex());

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(14, imageUrl);
        }
        stmt.bindLong(15, entity.getChecked() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row: 0 for a plain query on
        // this table, and higher when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OwnDownloadInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the OwnDownloadInfo constructor order; nullable text columns are
        // checked with isNull so NULL becomes null instead of a value read from an empty column.
        OwnDownloadInfo entity = new OwnDownloadInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.getShort(offset + 3) != 0, // video
                cursor.getInt(offset + 4), // status
                cursor.getLong(offset + 5), // progress
                cursor.getLong(offset + 6), // total
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // courseId
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // courseName
                cursor.getInt(offset + 9), // courseIndex
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // chapterName
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // catalogName
                cursor.getInt(offset + 12), // parentIndex
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // imageUrl
                cursor.getShort(offset + 14) != 0 // checked
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OwnDownloadInfo entity, int offset) {
        // Refills an existing object using the same offsets as the constructing version, so both
        // must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideo(cursor.getShort(offset + 3) != 0);
        entity.setStatus(cursor.getInt(offset + 4));
        entity.setProgress(cursor.getLong(offset + 5));
        entity.setTotal(cursor.getLong(offset + 6));
        entity.setCourseId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCourseName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCourseIndex(cursor.getInt(offset + 9));
        entity.setChapterName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCatalogName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setParentIndex(cursor.getInt(offset + 12));
        entity.setImageUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChecked(cursor.getShort(offset + 14) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(OwnDownloadInfo entity, long rowId) {
        // Writes the new row id back into the object, so a later update or delete of that same
        // object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OwnDownloadInfo entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OwnDownloadInfo entity) {
        // An entity counts as saved once it has an id, which happens after insert through
        // updateKeyAfterInsert or after loading from a row.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update on this entity type, since every saved row has an _id key to find it by.
        return true;
    }
}

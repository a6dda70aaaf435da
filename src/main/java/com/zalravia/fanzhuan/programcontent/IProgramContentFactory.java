/*
 * Reads and writes rows of ProgramDBHelper.TABLE as CategoryProgramContentEntity.DatasBean
 * objects, through the writable database that IMaterialDatabaseManager returns.
 * IMaterialDatabaseManager.initializeInstance must have run first, or each call here throws
 * IllegalStateException. The single ProgramContent is reached through getInstance().get(). It
 * holds no data of its own, so every read and write goes straight to the database.
 */
package com.zalravia.fanzhuan.programcontent;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalravia.library_model.lanren_entity.CategoryProgramContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The offline program records kept in the material database.
 */
public class IProgramContentFactory {

    private static final IProgramContentFactory INSTANCE = new IProgramContentFactory();
    private final ProgramContent content = new ProgramContent();

    public static IProgramContentFactory getInstance() {
        return INSTANCE;
    }

    public ProgramContent get() {
        return content;
    }

    public static class ProgramContent {

        /** Every stored entry, whatever its prefix. */
        public List<CategoryProgramContentEntity.DatasBean> getAllWithoutPrefix() {
            List<CategoryProgramContentEntity.DatasBean> list = new ArrayList<>();
            SQLiteDatabase db = IMaterialDatabaseManager.getInstance().openDatabase();
            // With every argument null the query returns all columns of all rows, in no set order.
            // try-with-resources closes the cursor even when getColumnIndexOrThrow throws for a
            // missing column.
            try (Cursor c = db.query(ProgramDBHelper.TABLE, null, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    CategoryProgramContentEntity.DatasBean bean = new CategoryProgramContentEntity.DatasBean();
                    bean.setPrefix(c.getString(c.getColumnIndexOrThrow("prefix")));
                    // A NULL in an integer column is read by getInt as 0, and a NULL text column
                    // comes back from getString as null.
                    bean.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                    bean.setIcon_img(c.getString(c.getColumnIndexOrThrow("icon_img")));
                    bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    bean.setDownload_count(c.getInt(c.getColumnIndexOrThrow("download_count")));
                    bean.setCount(c.getInt(c.getColumnIndexOrThrow("count")));
                    list.add(bean);
                }
            }
            // An empty table gives an empty list, never null.
            return list;
        }

        /** Stores the entries; an entry replaces the one with the same prefix. */
        public void setList(List<CategoryProgramContentEntity.DatasBean> list) {
            SQLiteDatabase db = IMaterialDatabaseManager.getInstance().openDatabase();
            // Each bean is its own insert, so an exception partway through leaves the beans before
            // it stored. An empty list writes nothing.
            for (CategoryProgramContentEntity.DatasBean bean : list) {
                ContentValues v = new ContentValues();
                v.put("prefix", bean.getPrefix());
                v.put("type", bean.getType());
                v.put("icon_img", bean.getIcon_img());
                v.put("title", bean.getTitle());
                v.put("download_count", bean.getDownload_count());
                v.put("count", bean.getCount());
                // CONFLICT_REPLACE on the prefix primary key deletes any row with the same prefix
                // before inserting. For example, two beans with prefix "a" in one list leave only
                // the second stored.
                db.insertWithOnConflict(ProgramDBHelper.TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }
}

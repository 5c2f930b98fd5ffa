/*
 * Wraps greenDAO reads and deletes for two local tables, student records and Ppl records, behind
 * one process-wide instance. Each method gets the DAO session from MyApp using the stored context
 * and runs a single query or delete. It catches every exception and prints its stack trace instead
 * of passing it on. As a result, both list methods return a non-null list, while the single-row
 * lookups return null both when nothing matches and when the query fails.
 */
package tech.jaldevio.homework.model.tool;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import tech.jaldevio.homework.model.PplModel;
import tech.jaldevio.homework.model.StudentInformationModel;
import tech.jaldevio.homework.model.dao.PplModelDao;
import tech.jaldevio.homework.model.dao.StudentInformationModelDao;
import tech.jaldevio.homework.ui.MyApp;

public class UserTool {
    private static UserTool tool;
    /**
     * Passed to MyApp.getmDaoSession on every call; it is the context given on the first
     * getInstance call.
     */
    private Context mContext;

    private UserTool(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Builds the instance only when none exists yet, so a context passed on any later call is not
     * used.
     */
    public static UserTool getInstance(Context context) {
        if (tool == null) {
            tool = new UserTool(context);
        }
        return tool;
    }

    /*孩子*/
    //获取所有孩子
    public List<StudentInformationModel> getUserAll() {
        List<StudentInformationModel> userModels = null;
        try {
            userModels = MyApp.getInstance().getmDaoSession(mContext).getStudentInformationModelDao().queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the query threw, so callers get an empty list rather than null and can
        // iterate without a check.
        if (userModels == null) {
            userModels = new ArrayList<>();
        }
        return userModels;
    }

    //根据标签获取用户
    public StudentInformationModel getUserBylabel(String label) {
        StudentInformationModel userModel = null;
        try {
            // unique() expects at most one row with this label; no match and any thrown exception
            // both leave the result null.
            userModel = MyApp.getInstance().getmDaoSession(mContext).getStudentInformationModelDao().queryBuilder().where(StudentInformationModelDao.Properties.App_personal_label.eq(label)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userModel;
    }

    public void deleteUser(String id) {
        try {
            // Deletes by primary key; a failure is printed and swallowed, so the caller cannot
            // tell whether a row was removed.
            MyApp.getInstance().getmDaoSession(mContext).getStudentInformationModelDao().deleteByKey(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StudentInformationModel getUser(String id) {
        StudentInformationModel s = null;
        try {
            s = MyApp.getInstance().getmDaoSession(mContext).getStudentInformationModelDao().queryBuilder().where(StudentInformationModelDao.Properties.Id.eq(id)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /*Ppl*/
    //获取所有Ppl
    public List<PplModel> getAllPpl() {
        List<PplModel> pplModels = null;
        try {
            pplModels = MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().queryBuilder().build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pplModels == null) {
            pplModels = new ArrayList<>();
        }
        return pplModels;
    }

    //根据标签获取Ppl
    public PplModel getPplBylabel(String label) {
        PplModel pplModel = null;
        try {
            pplModel = MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().queryBuilder().where(PplModelDao.Properties.Ppl.eq(label)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pplModel;
    }

    public void deletePpl(String ppl) {
        try {
            MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().deleteByKey(ppl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the row matching this entity's key, while the String overload hands its argument
     * straight to deleteByKey.
     */
    public void deletePpl(PplModel pplModel) {
        try {
            MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().delete(pplModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public PplModel getPplByPpl(String ppl) {
        PplModel s = null;
        try {
            // Runs the same query on the Ppl property as getPplBylabel.
            s = MyApp.getInstance().getmDaoSession(mContext).getPplModelDao().queryBuilder().where(PplModelDao.Properties.Ppl.eq(ppl)).unique();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }
}

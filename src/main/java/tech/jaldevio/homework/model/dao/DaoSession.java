/*
 * greenDAO session that owns one DAO each for PplModel, StudentInformationModel and TestModel. The
 * constructor copies each DAO's configuration from the map, gives each copy an identity scope of
 * the requested type, and builds the DAO on that copy and this session. It then registers each DAO
 * under its entity class so the base session can route generic calls to it. clear empties the
 * three identity scopes and drops the cached entity instances.
 */
package tech.jaldevio.homework.model.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import tech.jaldevio.homework.model.PplModel;
import tech.jaldevio.homework.model.StudentInformationModel;
import tech.jaldevio.homework.model.TestModel;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pplModelDaoConfig;
    private final DaoConfig studentInformationModelDaoConfig;
    private final DaoConfig testModelDaoConfig;

    private final PplModelDao pplModelDao;
    private final StudentInformationModelDao studentInformationModelDao;
    private final TestModelDao testModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // clone gives this session its own config, so initIdentityScope and clearIdentityScope
        // leave the map's entries untouched. If the map has no entry for the DAO class, this line
        // throws NullPointerException.
        pplModelDaoConfig = daoConfigMap.get(PplModelDao.class).clone();
        pplModelDaoConfig.initIdentityScope(type);

        studentInformationModelDaoConfig = daoConfigMap.get(StudentInformationModelDao.class).clone();
        studentInformationModelDaoConfig.initIdentityScope(type);

        testModelDaoConfig = daoConfigMap.get(TestModelDao.class).clone();
        testModelDaoConfig.initIdentityScope(type);

        pplModelDao = new PplModelDao(pplModelDaoConfig, this);
        studentInformationModelDao = new StudentInformationModelDao(studentInformationModelDaoConfig, this);
        testModelDao = new TestModelDao(testModelDaoConfig, this);

        // Registration comes after the DAOs are built and links each entity class to its DAO for
        // the session's generic insert, load and delete methods.
        registerDao(PplModel.class, pplModelDao);
        registerDao(StudentInformationModel.class, studentInformationModelDao);
        registerDao(TestModel.class, testModelDao);
    }

    public void clear() {
        pplModelDaoConfig.clearIdentityScope();
        studentInformationModelDaoConfig.clearIdentityScope();
        testModelDaoConfig.clearIdentityScope();
    }

    public PplModelDao getPplModelDao() {
        return pplModelDao;
    }

    public StudentInformationModelDao getStudentInformationModelDao() {
        return studentInformationModelDao;
    }

    public TestModelDao getTestModelDao() {
        return testModelDao;
    }

}

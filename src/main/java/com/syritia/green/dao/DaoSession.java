/*
 * Wraps one database with a single TabDataDao and registers it so that the base session's generic
 * methods handle TabData entities through it.
 */
package com.syritia.green.dao;

import android.database.sqlite.SQLiteDatabase;

import com.syritia.green.bean.TabData;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

	private final TabDataDao tabDataDao;

	private final DaoConfig tabDataDaoConfig;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloning gives this session its own identity scope; the map must hold a TabDataDao entry,
		// or this line throws.
		tabDataDaoConfig = daoConfigMap.get(TabDataDao.class).clone();
		tabDataDaoConfig.initIdentityScope(type);

		tabDataDao = new TabDataDao(tabDataDaoConfig, this);

		registerDao(TabData.class, tabDataDao);
	}

	public void clear() {
		// Empties only the cached entities, while rows in the database stay as they are.
		tabDataDaoConfig.getIdentityScope().clear();
	}

	public TabDataDao getTabDataDao() {
		return tabDataDao;
	}

}

/*
 * Implements IDataModle with an empty loadData, so calling it does nothing.
 */
package com.belralia.syritia.modleimp;

import com.belralia.syritia.modle.IDataModle;

public class DataModle implements IDataModle {
    @Override
    public void loadData() {

    }
}

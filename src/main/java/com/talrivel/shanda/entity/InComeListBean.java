/*
 * Wraps one list of InComeListEntity.EntityBean items behind a getter and setter that store and
 * return the reference unchanged.
 */
package com.talrivel.shanda.entity;

import java.util.List;

public class InComeListBean {

    private List<InComeListEntity.EntityBean> list;

    public List<InComeListEntity.EntityBean> getList() {
        return list;
    }

    public void setList(List<InComeListEntity.EntityBean> list) {
        this.list = list;
    }

}

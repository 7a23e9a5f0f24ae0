/*
 * Wraps a list of NobilityAreaDetaileEntity items from the chatroom module in the field object,
 * which stays null until setObject is called.
 */
package com.beldalin.model.entity;

import com.beldalin.module.chatroom.entity.NobilityAreaDetaileEntity;

import java.util.List;

/**
 * 贵族专区列表
 */
public class NobilityAreaEntity {

    private List<NobilityAreaDetaileEntity> object;

    public List<NobilityAreaDetaileEntity> getObject() {
        return object;
    }

    public void setObject(List<NobilityAreaDetaileEntity> object) {
        this.object = object;
    }
}

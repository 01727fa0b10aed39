/*
 * Serializable holder for a schedule response: a version string and a ScheduleData. ScheduleData
 * holds the total and current round numbers, a title and the list of ScheduleRound rows.
 * ScheduleAdapter.setData takes this inner ScheduleData and copies its roundList. The accessors
 * only read and write the public fields.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

public class DataSchedule implements Serializable{

    public String version;
    public ScheduleData data;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public ScheduleData getData() {
        return data;
    }

    public void setData(ScheduleData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance keeps a reference to an enclosing DataSchedule.
     * Creating one needs an outer instance, and serializing one also writes that outer object.
     */
    public class ScheduleData implements Serializable{

        public int totalRound;
        public int nowRound;
        public String title;
        public List<ScheduleRound> roundList;

        public int getTotalRound() {
            return totalRound;
        }

        public void setTotalRound(int totalRound) {
            this.totalRound = totalRound;
        }

        public int getNowRound() {
            return nowRound;
        }

        public void setNowRound(int nowRound) {
            this.nowRound = nowRound;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ScheduleRound> getRoundList() {
            return roundList;
        }

        public void setRoundList(List<ScheduleRound> roundList) {
            this.roundList = roundList;
        }
    }
}

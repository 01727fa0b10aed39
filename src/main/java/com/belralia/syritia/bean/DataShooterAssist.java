/*
 * Wraps a season's rankings under data, where goals_rank and assists_rank each hold PlayerData
 * rows.
 */
package com.belralia.syritia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Scorer and assist rankings of a season.
 */
public class DataShooterAssist implements Serializable {

    public ShooterAssistData data;

    public ShooterAssistData getData() {
        return data;
    }

    /**
     * A non-static inner class, so serializing it also writes its enclosing DataShooterAssist.
     */
    public class ShooterAssistData implements Serializable {

        public List<PlayerData> goals_rank;
        public List<PlayerData> assists_rank;

        public List<PlayerData> getGoals_rank() {
            return goals_rank;
        }

        public List<PlayerData> getAssists_rank() {
            return assists_rank;
        }
    }
}

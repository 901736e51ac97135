/*
 * Builds, without sending, a Volley form POST that backs up the completed level count of each
 * difficulty together with the device id and token. The caller adds it to a queue and may cancel
 * it by its tag.
 */
package com.norbevel.jadvalplus.iap.api;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.norbevel.jadvalplus.database.crossword.LevelsBackup;
import com.norbevel.jadvalplus.iap.IapApi;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the completed level counts of each difficulty under the names UserInfo reads them back by.
 * Nothing waits for the answer, so it is only logged.
 */
public class BackupLevels {

    private static final String BackupLevels_URL = "https://pay.example/api/BackupLevels";

    public Request<?> setParams(final String deviceId, final String token, final LevelsBackup levelsBackup) {
        return new StringRequest(Request.Method.POST,
                BackupLevels_URL,
                response -> Log.d("TAG", "backupLevels: " + response),
                error -> error.printStackTrace()
        ) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("device_id", deviceId);
                params.put("token", token);
                params.put("EasyLevel", String.valueOf(levelsBackup.getEasyLevels()));
                params.put("NormalLevel", String.valueOf(levelsBackup.getNormalLevels()));
                params.put("HardLevel", String.valueOf(levelsBackup.getHardLevels()));
                return params;
            }
        }.setTag(IapApi.RequestTag.BackupLevels);
    }
}

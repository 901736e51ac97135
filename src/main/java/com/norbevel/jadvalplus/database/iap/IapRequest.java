/*
 * Room entity for one queued in-app purchase request, stored in the IapRequest table as an int
 * type code plus a string parameter. IapApi.RequestTag converts between the code and its tag in
 * both directions.
 */
package com.norbevel.jadvalplus.database.iap;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.norbevel.jadvalplus.iap.IapApi;

@Entity
public class IapRequest {

    @PrimaryKey(autoGenerate = true)
    private int requestId;

    /**
     * Holds RequestTag.getCode(); getTypeTag turns it back into a tag with RequestTag.getTag.
     */
    private int type;
    private String param;

    /**
     * Leaves requestId at 0, so the insert stores NULL and SQLite assigns a fresh id; Room itself
     * ignores this constructor.
     */
    @Ignore
    public IapRequest(IapApi.RequestTag type, String param) {
        this.type = type.getCode();
        this.param = param;
    }

    /**
     * Room reads rows through this constructor, which carries the stored id needed later for
     * deletion.
     */
    public IapRequest(int requestId, int type, String param) {
        this.requestId = requestId;
        this.type = type;
        this.param = param;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IapApi.RequestTag getTypeTag() {
        return IapApi.RequestTag.getTag(type);
    }

    public void setType(IapApi.RequestTag type) {
        this.type = type.getCode();
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }


}

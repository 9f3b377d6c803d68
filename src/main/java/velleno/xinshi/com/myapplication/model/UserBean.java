package velleno.xinshi.com.myapplication.model;

import org.litepal.crud.DataSupport;

/**
 * The device's UUID, given by the server on the first start and kept in LitePal's database.
 */
public class UserBean extends DataSupport {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

/*
 * Plain JUnit checks, without Robolectric, that a default Jackson ObjectMapper reads server
 * replies into the model classes, and that repxs UserInfo's clone, equals and hashCode agree. The
 * replies carry keys such as extra, level and tag that the test treats as unknown. Because the
 * mapper has no settings, any skipping of those keys must come from the model classes themselves.
 */
package velleno.xinshi.com.myapplication;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.lang.reflect.Field;

import velleno.xinshi.com.myapplication.model.repxs.ResultNewsList;
import velleno.xinshi.com.myapplication.model.repxs.ResultUserInfo;
import velleno.xinshi.com.myapplication.model.repxs.UserInfo;
import velleno.xinshi.com.myapplication.model.repxs.UserInfoUpdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ModelTest {

    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void modelClassesReadServerRepliesSkippingUnknownKeysAndUserInfoClonesAsEqual() throws Exception {
        // Written with its full name because the imported repxs UserInfo shares its simple name.
        velleno.xinshi.com.myapplication.model.well.UserInfo user = mapper.readValue(
                "{\"id\":\"7\",\"phone\":\"13800000000\",\"token\":\"tk\",\"authenticationStatus\":true,\"level\":3}",
                velleno.xinshi.com.myapplication.model.well.UserInfo.class);
        assertEquals("13800000000", user.phone);
        assertEquals("tk", user.token);
        assertTrue(user.authenticationStatus);

        ResultUserInfo profile = mapper.readValue("{\"code\":200,\"msg\":\"成功\",\"extra\":[1],"
                + "\"obj\":{\"id\":\"7\",\"nickName\":\"小王\",\"telePhone\":\"138\",\"role\":{\"a\":1}}}", ResultUserInfo.class);
        // The numeric 200 is read into code as the string "200".
        assertEquals("200", profile.code);
        assertEquals("小王", profile.obj.nickName);

        ResultNewsList news = mapper.readValue("{\"code\":200,\"total\":1,\"page\":1,"
                + "\"obj\":{\"rows\":[{\"title\":\"t\",\"sort\":2,\"views\":9}],\"size\":1}}", ResultNewsList.class);
        assertEquals(1, news.total);
        assertEquals(2, news.obj.rows.get(0).sort);

        UserInfoUpdate update = mapper.readValue("{\"code\":200,\"msg\":\"ok\",\"obj\":\"done\",\"tag\":\"1106\"}", UserInfoUpdate.class);
        assertEquals("done", update.obj);

        // The clone must be a separate object that is equal to the original and has the same hash;
        // changing the copy must leave the original unchanged.
        UserInfo copy = (UserInfo) profile.obj.clone();
        assertNotSame(profile.obj, copy);
        assertEquals(profile.obj, copy);
        assertEquals(profile.obj.hashCode(), copy.hashCode());
        copy.nickName = "小李";
        assertNotEquals(profile.obj, copy);
        assertEquals("小王", profile.obj.nickName);
    }

    @Test
    public void userInfoEqualsTreatsNullsSafelyAndNoticesEachDifferingField() throws Exception {
        UserInfo empty = new UserInfo();
        assertEquals(empty, new UserInfo());
        assertEquals(0, empty.hashCode());
        assertFalse(empty.equals(null));
        // Each public field is set to a String by reflection, so every field must accept one. For
        // each field, a single difference must break equality in both directions, a clone must be
        // equal again with the same hash, and changing only the clone must break equality.
        for (Field field : UserInfo.class.getFields()) {
            UserInfo set = new UserInfo();
            field.set(set, "a");
            assertNotEquals(field.getName(), empty, set);
            assertNotEquals(field.getName(), set, empty);
            UserInfo other = (UserInfo) set.clone();
            assertEquals(field.getName(), set, other);
            assertEquals(field.getName(), set.hashCode(), other.hashCode());
            field.set(other, "b");
            assertNotEquals(field.getName(), set, other);
        }
        // Pins the field count at 15, so adding a field fails here until the loop's expectations
        // are checked for it.
        assertEquals(15, UserInfo.class.getFields().length);
    }
}

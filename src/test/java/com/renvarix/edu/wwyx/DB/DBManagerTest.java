/*
 * Checks that DBManager returns an empty string for an address it has never seen, and keeps only
 * the latest data inserted under each address.
 */
package com.renvarix.edu.wwyx.DB;

import com.renvarix.edu.wwyx.EduTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;

@RunWith(EduTestRunner.class)
public class DBManagerTest {

    @Test
    public void cacheKeepsOneAnswerPerAddress() {
        DBManager manager = new DBManager();
        assertEquals("", manager.getData("plan/planLists"));
        manager.insertData("plan/planLists", "[1]");
        manager.insertData("plan/planLists", "[2]");
        manager.insertData("user/index", "{}");
        assertEquals("[2]", manager.getData("plan/planLists"));
        assertEquals("{}", manager.getData("user/index"));
    }
}

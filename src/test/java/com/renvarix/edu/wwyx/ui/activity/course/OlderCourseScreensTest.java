/*
 * Checks that, once the ZHANG_SAN account is logged in, the shopping cart list shows exactly one
 * course row with its title, subject type, hours and price.
 */
package com.renvarix.edu.wwyx.ui.activity.course;

import com.renvarix.edu.wwyx.R;
import com.renvarix.edu.wwyx.TestSupport;
import com.renvarix.edu.wwyx.ui.activity.ShoppingCarActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class OlderCourseScreensTest extends TestSupport {

    @Test
    public void shoppingCartListsItsCourses() {
        login(ZHANG_SAN, "abc123");
        ShoppingCarActivity cart = start(ShoppingCarActivity.class);
        // The wait lets the list fill before reading it, and the exact-text assertion below then
        // also proves no second row is present.
        waitFor(() -> texts(cart.findViewById(R.id.lv_cart)).contains("心理健康与压力管理"));
        assertEquals("心理健康与压力管理\n公需科目\n2.0课时\n￥40.0\n", texts(cart.findViewById(R.id.lv_cart)));
    }
}

/*
 * Checks that BaseJsonBeanDeserializer splits the data field by its JSON shape. An object fills
 * getData and leaves getDataList null; an array becomes a typed list in getDataList, in order, and
 * leaves getData null. code and message land in getStatus and getMessage.
 */
package com.torvetec.common;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.renvarix.edu.wwyx.bean.mine.MineFunctionEntity;
import com.torvetec.common.dataparse.BaseJsonBeanDeserializer;
import com.torvetec.common.dataparse.model.BaseJsonBean;

import org.junit.Test;

import java.lang.reflect.Type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class BaseJsonBeanDeserializerTest {

    private BaseJsonBean<MineFunctionEntity> parse(String json) {
        Type type = new TypeToken<BaseJsonBean<MineFunctionEntity>>() {
        }.getType();
        // Gson matches a deserializer registered for the raw BaseJsonBean class against any
        // parameterization, so it also handles BaseJsonBean<MineFunctionEntity>. The element class
        // is handed to the deserializer directly.
        return new GsonBuilder().registerTypeAdapter(BaseJsonBean.class,
                new BaseJsonBeanDeserializer<>(MineFunctionEntity.class)).create().fromJson(json, type);
    }

    @Test
    public void objectDataFillsData() {
        BaseJsonBean<MineFunctionEntity> bean =
                parse("{\"code\":\"000\",\"message\":\"ok\",\"data\":{\"name\":\"设置\",\"action\":5}}");
        assertEquals("000", bean.getStatus());
        assertEquals("ok", bean.getMessage());
        assertEquals("设置", bean.getData().getName());
        assertEquals(5, bean.getData().getAction());
        assertNull(bean.getDataList());
    }

    @Test
    public void arrayDataFillsTypedList() {
        BaseJsonBean<MineFunctionEntity> bean =
                parse("{\"code\":\"000\",\"data\":[{\"name\":\"我的订单\"},{\"name\":\"账户安全\"}]}");
        assertNull(bean.getData());
        assertEquals(2, bean.getDataList().size());
        assertEquals("账户安全", bean.getDataList().get(1).getName());
    }
}

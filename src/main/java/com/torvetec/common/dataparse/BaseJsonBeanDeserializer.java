/*
 * Converts a response envelope into a BaseJsonBean: the code string becomes the status, an
 * optional message is copied, and the data member is parsed as instances of the class given to the
 * constructor. A JSON array fills the list slot and leaves data null; any other value fills data
 * and leaves the list null. With no data member, neither slot is set.
 */
package com.torvetec.common.dataparse;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torvetec.common.dataparse.model.BaseJsonBean;
import com.torvetec.common.dataparse.typebuilder.TypeBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaseJsonBeanDeserializer<T> implements JsonDeserializer<BaseJsonBean> {

  private final Class<T> aClass;

  public BaseJsonBeanDeserializer(Class<T> aClass) {
    this.aClass = aClass;
  }

  @Override
  public BaseJsonBean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
      throws JsonParseException {
    Gson gson = new Gson();
    BaseJsonBean bean = new BaseJsonBean<>();

    JsonObject jsonObject = json.getAsJsonObject();
    JsonElement dataElement = jsonObject.get("data");
    // Code is required: when the key is absent, get returns null and this line throws
    // NullPointerException.
    bean.setStatus(jsonObject.get("code").getAsString());

    JsonElement msg = jsonObject.get("message");
    if (msg != null) {
      bean.setMessage(msg.getAsString());
    }

    if (dataElement != null) {
      if (dataElement.isJsonArray()) {
        bean.setData(null);
        bean.setDataList(fromJson2Array(gson, dataElement, aClass));
      } else {
        bean.setData(fromJson2Object(gson, dataElement, aClass));
        bean.setDataList(null);
      }
    }
    return bean;
  }

  /**
   * Builds the parameterised type ArrayList of tClass, so Gson creates tClass elements rather than
   * generic maps.
   */
  private <T> ArrayList<T> fromJson2Array(Gson gson, JsonElement json, Class<T> tClass) {
    return gson.fromJson(json, TypeBuilder
        .newInstance(ArrayList.class)
        .addTypeParam(tClass)
        .build());
  }

  private <T> T fromJson2Object(Gson gson, JsonElement json, Class<T> tClass) {
    return gson.fromJson(json, tClass);
  }

}

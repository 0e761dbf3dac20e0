/*
 * Builds an update notice from a JSON object, reading each key in its own try block. A missing or
 * wrongly typed key leaves only its own field at the Java default (null, 0 or false), and the
 * remaining keys still load. The error is printed for every key except updatedAt. The image URL,
 * message, type, URL and the showOk and showClose flags are the only values with getters.
 */
package com.rb.apps.bengalicalendar.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNotice {
   private String version;
   private String packageName;
   private String message;
   private int type;
   private String url;
   private String imageUrl;
   private boolean showOk;
   private boolean showClose;
   private boolean redirect;
   private boolean mandatoryFlag;
   private Long updatedAt;

   /**
    * response must be non-null. Otherwise the first read throws NullPointerException, which the
    * JSONException catch does not handle, so construction fails.
    */
   public UpdateNotice(JSONObject response) {
      try {
         this.message = response.getString("msg");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.packageName = response.getString("package");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.version = response.getString("version");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.type = response.getInt("type");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.redirect = response.getBoolean("redirect");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.url = response.getString("url");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         // mandatoryFlag is read as a string and passed to Boolean.parseBoolean, so "true" in any
         // letter case gives true and any other text gives false.
         this.mandatoryFlag = Boolean.parseBoolean(response.getString("mandatoryFlag"));
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.imageUrl = response.getString("imageurl");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.showOk = response.getBoolean("showOk");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      try {
         this.showClose = response.getBoolean("showClose");
      } catch (JSONException e) {
         e.printStackTrace();
      }

      // updatedAt is a boxed Long, so it stays null when the key is missing. The broad catch drops
      // any exception without printing it.
      try {
         this.updatedAt = response.getLong("updatedAt");
      } catch (Exception e) {
      }

   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public String getMessage() {
      return this.message;
   }

   public int getType() {
      return this.type;
   }

   public String getUrl() {
      return this.url;
   }

   public boolean isShowClose() {
      return this.showClose;
   }

   public boolean isShowOk() {
      return this.showOk;
   }
}

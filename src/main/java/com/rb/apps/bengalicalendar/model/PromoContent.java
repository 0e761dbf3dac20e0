/*
 * Plain holder for a promo's title, subtitle, description, button text and link, and icon URL.
 * Every field has a setter, but only title and description have getters, and any field never set
 * stays null.
 */
package com.rb.apps.bengalicalendar.model;

public class PromoContent {
   private String subtitle;
   private String description;
   private String title;
   private String buttonText;
   private String buttonLink;
   private String iconUrl;

   public String getTitle() {
      return this.title;
   }

   public void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
   }

   public String getDescription() {
      return this.description;
   }

   public void setButtonText(String button) {
      this.buttonText = button;
   }

   public void setSubtitle(String subtitle) {
      this.subtitle = subtitle;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setButtonLink(String buttonLink) {
      this.buttonLink = buttonLink;
   }

   public void setDescription(String description) {
      this.description = description;
   }
}

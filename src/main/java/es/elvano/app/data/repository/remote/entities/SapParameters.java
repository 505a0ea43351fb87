/*
 * Mutable Gson data holder for twelve string parameters, each mapped by @SerializedName to a
 * hyphenated JSON key such as "sap-client" or "sap-user", so the Java field names never appear in
 * the serialised form. @Keep stops the class and its members from being removed or renamed when
 * the app is shrunk. The all-arguments constructor fills every field in one call, and each field
 * also has a plain getter and setter. No value is validated, so any field may hold null.
 */
package es.elvano.app.data.repository.remote.entities;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * SapParameters class.
 * represents SAP parameters
 */
@Keep
public final class SapParameters {
   /**
    * Gson matches each key exactly and case-sensitively, so changing the string in an annotation
    * changes what is read and written.
    */
   @SerializedName("sap-system-login-oninputprocessing")
   private String sapSystemLoginOninputprocessing;
   @SerializedName("sap-urlscheme")
   private String sapUrlscheme;
   @SerializedName("sap-system-login")
   private String sapSystemLogin;
   /**
    * This key mixes hyphens with an underscore ("basic_auth"), unlike the camel-case field name,
    * and must be kept exactly as written.
    */
   @SerializedName("sap-system-login-basic_auth")
   private String sapSystemLoginBasicAuth;
   @SerializedName("sap-client")
   private String sapClient;
   @SerializedName("sap-accessibility")
   private String sapAccessibility;
   /**
    * The "XSRF" part of this key is upper case and must stay so for Gson to match it.
    */
   @SerializedName("sap-login-XSRF")
   private String sapLoginXSRF;
   @SerializedName("sap-system-login-cookie_disabled")
   private String sapSystemLoginCookieDisabled;
   @SerializedName("sap-hash")
   private String sapHash;
   @SerializedName("sap-language")
   private String sapLanguage;
   @SerializedName("sap-user")
   private String sapUser;
   @SerializedName("sap-password")
   private String sapPassword;

   /**
    * Arguments are assigned in field-declaration order. Because all twelve are String, swapping
    * two arguments compiles without error and silently stores values under the wrong keys.
    */
   public SapParameters(String sapSystemLoginOninputprocessing, String sapUrlscheme, String sapSystemLogin, String sapSystemLoginBasicAuth, String sapClient, String sapAccessibility, String sapLoginXSRF, String sapSystemLoginCookieDisabled, String sapHash, String sapLanguage, String sapUser, String sapPassword) {
      this.sapSystemLoginOninputprocessing = sapSystemLoginOninputprocessing;
      this.sapUrlscheme = sapUrlscheme;
      this.sapSystemLogin = sapSystemLogin;
      this.sapSystemLoginBasicAuth = sapSystemLoginBasicAuth;
      this.sapClient = sapClient;
      this.sapAccessibility = sapAccessibility;
      this.sapLoginXSRF = sapLoginXSRF;
      this.sapSystemLoginCookieDisabled = sapSystemLoginCookieDisabled;
      this.sapHash = sapHash;
      this.sapLanguage = sapLanguage;
      this.sapUser = sapUser;
      this.sapPassword = sapPassword;
   }

   public final String getSapAccessibility() {
      return this.sapAccessibility;
   }

   public final String getSapClient() {
      return this.sapClient;
   }

   public final String getSapHash() {
      return this.sapHash;
   }

   public final String getSapLanguage() {
      return this.sapLanguage;
   }

   public final String getSapLoginXSRF() {
      return this.sapLoginXSRF;
   }

   public final String getSapPassword() {
      return this.sapPassword;
   }

   public final String getSapSystemLogin() {
      return this.sapSystemLogin;
   }

   public final String getSapSystemLoginBasicAuth() {
      return this.sapSystemLoginBasicAuth;
   }

   public final String getSapSystemLoginCookieDisabled() {
      return this.sapSystemLoginCookieDisabled;
   }

   public final String getSapSystemLoginOninputprocessing() {
      return this.sapSystemLoginOninputprocessing;
   }

   public final String getSapUrlscheme() {
      return this.sapUrlscheme;
   }

   public final String getSapUser() {
      return this.sapUser;
   }

   /**
    * Setters overwrite the field in place, so every holder of the same instance sees the change.
    */
   public final void setSapAccessibility(String sapAccessibility) {
      this.sapAccessibility = sapAccessibility;
   }

   public final void setSapClient(String sapClient) {
      this.sapClient = sapClient;
   }

   public final void setSapHash(String sapHash) {
      this.sapHash = sapHash;
   }

   public final void setSapLanguage(String sapLanguage) {
      this.sapLanguage = sapLanguage;
   }

   public final void setSapLoginXSRF(String sapLoginXSRF) {
      this.sapLoginXSRF = sapLoginXSRF;
   }

   public final void setSapPassword(String sapPassword) {
      this.sapPassword = sapPassword;
   }

   public final void setSapSystemLogin(String sapSystemLogin) {
      this.sapSystemLogin = sapSystemLogin;
   }

   public final void setSapSystemLoginBasicAuth(String sapSystemLoginBasicAuth) {
      this.sapSystemLoginBasicAuth = sapSystemLoginBasicAuth;
   }

   public final void setSapSystemLoginCookieDisabled(String sapSystemLoginCookieDisabled) {
      this.sapSystemLoginCookieDisabled = sapSystemLoginCookieDisabled;
   }

   public final void setSapSystemLoginOninputprocessing(String sapSystemLoginOninputprocessing) {
      this.sapSystemLoginOninputprocessing = sapSystemLoginOninputprocessing;
   }

   public final void setSapUrlscheme(String sapUrlscheme) {
      this.sapUrlscheme = sapUrlscheme;
   }

   public final void setSapUser(String sapUser) {
      this.sapUser = sapUser;
   }
}

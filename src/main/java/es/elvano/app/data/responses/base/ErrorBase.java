/*
 * Serializable error value holding a type, a status, a text and the causing Throwable. Every
 * constructor first sets the status to -1 and the type to DEFAULT, then applies its arguments. The
 * Throwable-and-type constructor takes the status code and raw error body from a Retrofit
 * HttpException. For any other throwable, error stays null and the status stays -1.
 */
package es.elvano.app.data.responses.base;

import java.io.IOException;
import java.io.Serializable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;
import retrofit2.Response;

public class ErrorBase implements Serializable {
   private ErrorBase.ErrorType errorType;
   private int errorStatus;
   private String error;
   private Throwable throwable;

   public ErrorBase(Throwable throwable, String error) {
      this.errorType = ErrorBase.ErrorType.DEFAULT;
      this.errorStatus = -1;
      this.error = error;
      this.throwable = throwable;
   }

   public ErrorBase(Throwable throwable, String error, ErrorType errorType) {
      this.errorType = ErrorBase.ErrorType.DEFAULT;
      this.errorStatus = -1;
      this.error = error;
      this.errorType = errorType;
      this.throwable = throwable;
   }

   public ErrorBase(Throwable throwable, ErrorType errorType) {
      this.errorType = ErrorBase.ErrorType.DEFAULT;
      this.errorStatus = -1;
      if (throwable instanceof HttpException) {
         String body = null;
         Response<?> response = ((HttpException)throwable).response();

         if (response != null) {
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
               try {
                  // string() reads and consumes the OkHttp body, so its text can be read only
                  // once. An IOException here propagates through rethrow.
                  body = errorBody.string();
               } catch (IOException e) {
                  throw rethrow(e);
               }
            }
         }

         // If the response or its error body is absent, error becomes null while the status still
         // takes the HTTP code, for example 404.
         this.error = body;
         this.errorStatus = ((HttpException)throwable).code();
      }

      this.errorType = errorType;
      this.throwable = throwable;
   }

   public final String errorDescription() {
      return this.error;
   }

   public final int errorStatus() {
      return this.errorStatus;
   }

   public final ErrorBase.ErrorType getErrorType() {
      return this.errorType;
   }

   public final Throwable getThrowable() {
      return this.throwable;
   }

   // Rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The exception is thrown as is, not wrapped. The RuntimeException return type exists only
      // so the caller can write throw rethrow(e) to end its branch.
      throw (T) thrown;
   }

   public static enum ErrorType {
      DEFAULT,
      NON_ERROR,
      STRING;
   }
}

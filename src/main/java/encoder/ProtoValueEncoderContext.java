package encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.proto.c_2;

import java.io.IOException;

/**
 * Forwards exactly one value for the current field to the encoder.
 */
public final class ProtoValueEncoderContext implements ValueEncoderContext {

   public final c_2 encoder;
   /**
    * field and skipDefault go to the encoder unchanged on every add, so they must be set before
    * it.
    */
   public FieldDescriptor field;
   public boolean valueAdded = false;
   public boolean skipDefault = false;

   public ProtoValueEncoderContext(c_2 encoder) {
      this.encoder = encoder;
   }

   /**
    * Nothing here resets valueAdded, so a second add on the same context throws EncodingException.
    */
   public final void ensureSingleValue() {
      if (this.valueAdded) {
         throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
      }
      this.valueAdded = true;
   }

   @Override
   public final ValueEncoderContext add(String s) throws IOException {
      ensureSingleValue();
      this.encoder.e(this.field, s, this.skipDefault);
      return this;
   }

   @Override
   public final ValueEncoderContext add(float f) throws IOException {
      ensureSingleValue();
      this.encoder.b(this.field, f, this.skipDefault);
      return this;
   }

   @Override
   public final ValueEncoderContext add(double d) throws IOException {
      ensureSingleValue();
      this.encoder.a(this.field, d, this.skipDefault);
      return this;
   }

   @Override
   public final ValueEncoderContext add(int i) throws IOException {
      ensureSingleValue();
      this.encoder.c(this.field, i, this.skipDefault);
      return this;
   }

   @Override
   public final ValueEncoderContext add(long j) throws IOException {
      ensureSingleValue();
      this.encoder.d(this.field, j, this.skipDefault);
      return this;
   }

   @Override
   public final ValueEncoderContext add(boolean b) throws IOException {
      ensureSingleValue();
      // Booleans go through the int path as 1 or 0.
      this.encoder.c(this.field, b ? 1 : 0, this.skipDefault);
      return this;
   }

   @Override
   public final ValueEncoderContext add(byte[] bArr) throws IOException {
      ensureSingleValue();
      this.encoder.e(this.field, bArr, this.skipDefault);
      return this;
   }

}

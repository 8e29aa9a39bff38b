/*
 * Carries one optional eq value for a string field, set through Builder and written as a GraphQL
 * input.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * A condition on a string field; only eq (equal to) is set here.
 */
public final class ModelStringFilterInput implements InputType {
  private final String eq;

  ModelStringFilterInput(String eq) {
    this.eq = eq;
  }


  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // When eq is null nothing is written, so the object that ModelArticleFilterInput nests
        // under category or title then carries no condition.
        if (eq != null) {
          writer.writeString("eq", eq);
        }
      }
    };
  }

  public static final class Builder {
    private String eq;

    Builder() {
    }

    public Builder eq(String eq) {
      this.eq = eq;
      return this;
    }

    public ModelStringFilterInput build() {
      return new ModelStringFilterInput(eq);
    }
  }
}

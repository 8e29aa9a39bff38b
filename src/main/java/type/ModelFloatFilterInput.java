/*
 * Carries one optional gt bound for a float field, set through its builder and written as a
 * GraphQL input; marshal adds the gt key only when the value is non-null.
 */
package type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;

import java.io.IOException;

/**
 * A condition on a float field; only gt (strictly greater than) is set here.
 */
public final class ModelFloatFilterInput implements InputType {
  private final Double gt;

  ModelFloatFilterInput(Double gt) {
    this.gt = gt;
  }


  public static ModelFloatFilterInputBuilder builder() {
    return new ModelFloatFilterInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Boxed Double so that null means no bound; a gt of 0.0 is still written, because only
        // null is skipped.
        if (gt != null) {
          writer.writeDouble("gt", gt);
        }
      }
    };
  }

  public static final class ModelFloatFilterInputBuilder {
    private Double gt;

    ModelFloatFilterInputBuilder() {
    }

    public ModelFloatFilterInputBuilder gt(Double gt) {
      this.gt = gt;
      return this;
    }

    public ModelFloatFilterInput build() {
      return new ModelFloatFilterInput(gt);
    }
  }
}

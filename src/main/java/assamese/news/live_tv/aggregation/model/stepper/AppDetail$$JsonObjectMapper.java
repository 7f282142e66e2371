/*
 * Converts AppDetail to and from JSON through Jackson's streaming API. parse checks that the input
 * starts an object, then for each field moves to its value and lets parseField pass it to the
 * matching setter. serialize does the reverse and writes each non-null property as a string field.
 * Both sides use the same twelve keys, which match the Gson names on AppDetail.
 */
package assamese.news.live_tv.aggregation.model.stepper;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppDetail$$JsonObjectMapper extends JsonMapper<AppDetail> {

  @Override
  public AppDetail parse(JsonParser jsonParser) throws IOException {
    AppDetail instance = new AppDetail();
    // A newly created parser has no current token yet, so advancing once puts it on the first
    // token. A parser that a caller has already positioned is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Values that are objects or arrays, under a known or an unknown key, are skipped here so
      // that the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed below fall through untouched, so extra fields in the input are ignored.
    // getValueAsString(null) turns a numeric state_id of 18 into "18" and gives null for JSON null
    // or a nested value.
    if ("app_id".equals(fieldName)) {
      instance.setAppId(jsonParser.getValueAsString(null));
    } else if ("app_name".equals(fieldName)) {
      instance.setAppName(jsonParser.getValueAsString(null));
    } else if ("declaration".equals(fieldName)) {
      instance.setDeclaration(jsonParser.getValueAsString(null));
    } else if ("email".equals(fieldName)) {
      instance.setEmail(jsonParser.getValueAsString(null));
    } else if ("more1".equals(fieldName)) {
      instance.setMore1(jsonParser.getValueAsString(null));
    } else if ("more2".equals(fieldName)) {
      instance.setMore2(jsonParser.getValueAsString(null));
    } else if ("more3".equals(fieldName)) {
      instance.setMore3(jsonParser.getValueAsString(null));
    } else if ("other".equals(fieldName)) {
      instance.setOther(jsonParser.getValueAsString(null));
    } else if ("state_id".equals(fieldName)) {
      instance.setStateId(jsonParser.getValueAsString(null));
    } else if ("unit1".equals(fieldName)) {
      instance.setUnit1(jsonParser.getValueAsString(null));
    } else if ("unit2".equals(fieldName)) {
      instance.setUnit2(jsonParser.getValueAsString(null));
    } else if ("unit3".equals(fieldName)) {
      instance.setUnit3(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(AppDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so the caller can place them
    // inside an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null property is left out rather than written as JSON null, so parsing this output leaves
    // that property null again.
    if (object.getAppId() != null) {
      jsonGenerator.writeStringField("app_id", object.getAppId());
    }
    if (object.getAppName() != null) {
      jsonGenerator.writeStringField("app_name", object.getAppName());
    }
    if (object.getDeclaration() != null) {
      jsonGenerator.writeStringField("declaration", object.getDeclaration());
    }
    if (object.getEmail() != null) {
      jsonGenerator.writeStringField("email", object.getEmail());
    }
    if (object.getMore1() != null) {
      jsonGenerator.writeStringField("more1", object.getMore1());
    }
    if (object.getMore2() != null) {
      jsonGenerator.writeStringField("more2", object.getMore2());
    }
    if (object.getMore3() != null) {
      jsonGenerator.writeStringField("more3", object.getMore3());
    }
    if (object.getOther() != null) {
      jsonGenerator.writeStringField("other", object.getOther());
    }
    if (object.getStateId() != null) {
      jsonGenerator.writeStringField("state_id", object.getStateId());
    }
    if (object.getUnit1() != null) {
      jsonGenerator.writeStringField("unit1", object.getUnit1());
    }
    if (object.getUnit2() != null) {
      jsonGenerator.writeStringField("unit2", object.getUnit2());
    }
    if (object.getUnit3() != null) {
      jsonGenerator.writeStringField("unit3", object.getUnit3());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}

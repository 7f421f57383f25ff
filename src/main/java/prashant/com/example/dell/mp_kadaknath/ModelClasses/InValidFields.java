/*
 * Wraps a single string describing invalid fields; it is set at construction and can be replaced
 * through the setter.
 */
package prashant.com.example.dell.mp_kadaknath.ModelClasses;

public class InValidFields {

    public InValidFields(String invalidFields) {
        InvalidFields = invalidFields;
    }

    public String InvalidFields;

    public String getInvalidFields() {
        return InvalidFields;
    }

    public void setInvalidFields(String invalidFields) {
        InvalidFields = invalidFields;
    }
}

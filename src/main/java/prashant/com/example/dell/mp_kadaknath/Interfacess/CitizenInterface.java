/*
 * Callback contract through which an implementer is handed a single TestChild record.
 */
package prashant.com.example.dell.mp_kadaknath.Interfacess;

import prashant.com.example.dell.mp_kadaknath.ModelClasses.TestChild;

public interface CitizenInterface {
    void moveData(TestChild children);

}

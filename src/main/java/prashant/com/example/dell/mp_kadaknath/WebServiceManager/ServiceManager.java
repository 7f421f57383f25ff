/*
 * Wraps ksoap2 calls to the address in AppConstants.SOAP_ADDRESS. The private call method builds a
 * SOAP 1.1 envelope in .NET mode around the caller's request and posts it under the given action.
 * It then hands back the envelope for the public methods to read. Each public method reads the
 * answer in its own shape: the raw body object, the response parsed as JSON, a named result
 * property parsed as JSON, or the response as plain text. Each one logs the message of any
 * exception it catches before giving up.
 */
package prashant.com.example.dell.mp_kadaknath.WebServiceManager;

import android.util.Log;

import org.json.JSONObject;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import prashant.com.example.dell.mp_kadaknath.CommanClasses.AppConstants;

/**
 * Sends a request to the web service as a .NET SOAP 1.1 call with the given action. Every method
 * returns null when the call or its answer fails.
 */
public class ServiceManager {

    private SoapSerializationEnvelope call(SoapObject request, String action) throws Exception {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet is set so the envelope uses the encoding that .NET web services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        HttpTransportSE ht = new HttpTransportSE(AppConstants.SOAP_ADDRESS);
        // Fixes the XML declaration written before the envelope, declaring UTF-8.
        ht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        ht.call(action, envelope);
        return envelope;
    }

    public SoapObject getResponceInBoolean(SoapObject request, String action) {
        try {
            // bodyIn is the whole response body, so the caller picks the properties it needs from
            // it.
            return (SoapObject) call(request, action).bodyIn;
        } catch (Exception e) {
            Log.d("TAG", "getResponceInBoolean: " + e.getMessage());
            return null;
        }
    }

    public JSONObject getDataFromServerReJson(SoapObject request, String action) {
        try {
            // The response value must be JSON object text; any other text makes the constructor
            // throw and lands in the catch.
            return new JSONObject(call(request, action).getResponse().toString());
        } catch (Exception e) {
            Log.d("TAG", "getDataFromServerReJson: " + e.getMessage());
            return null;
        }
    }

    // Reads the "<Method>Result" property of the response body by name
    public JSONObject getDataFromServerReJson2(SoapObject request, String action) {
        try {
            SoapObject body = (SoapObject) call(request, action).bodyIn;
            // The property name comes from the request's own method name, so a request named
            // GetData reads GetDataResult from the body.
            return new JSONObject(body.getProperty(request.getName() + "Result").toString());
        } catch (Exception e) {
            Log.d("TAG", "getDataFromServerReJson2: " + e.getMessage());
            return null;
        }
    }

    public String getOTP(SoapObject request, String action) {
        try {
            // Returns the response value as text without parsing it.
            return call(request, action).getResponse().toString();
        } catch (Exception e) {
            Log.d("TAG", "getOTP: " + e.getMessage());
            return null;
        }
    }
}

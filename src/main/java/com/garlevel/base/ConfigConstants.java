/*
 * Holds Base64-encoded endpoint strings and key material and decodes them on demand: each getter
 * passes one constant through decodeBase64, so no decoded value is cached and every call builds a
 * new String. getPrivateKey chooses between two key fields using GlobalInfo's current mode, so
 * that mode must be set before the key is read. storedConfig is a plain static slot that callers
 * write and read, with no synchronization.
 */
package com.garlevel.base;

import android.util.Base64;

public class ConfigConstants {

    /**
     * Null until setStoredConfig is first called, and getStoredConfig returns null until then.
     */
    private static String storedConfig;


    private static final String encodedSecondaryExtended = "aHR0cDovL3Rlc3QueWludG9uZy5jb20uY24vZm91cmVsZW1lbnRhcGkvdjEv";
    private static final String encodedSecondary = "aHR0cDovL3Rlc3QueWludG9uZy5jb20uY24vZm91cmVsZW1lbnRhcGkv";
    private static final String encodedSecondaryAlt = "aHR0cDovL3Rlc3QueWludG9uZy5jb20uY24vZm91cmVsZW1lbnRhcGkvcmVwYXkv";

    private static final String encodedPrimary = "aHR0cHM6Ly9wYXlzZXJ2ZXJzZGsubGlhbmxpYW5wYXkuY29tL3YxLw==";
    private static final String encodedPrimaryAlt = "aHR0cHM6Ly9wYXlzZXJ2ZXJzZGsubGlhbmxpYW5wYXkuY29tL3JlcGF5L3YxLw==";



    public static final String rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCSS/DiwdCf/aZsxxcacDnooGph3d2JOj5GXWi+q3gznZauZjkNP8SKl3J2liP0O6rU/Y/29+IUe+GTMhMOFJuZm1htAtKiu5ekW0GlBMWxf4FPkYlQkPE0FtaoMP3gYfh+OwI+fIRrpW3ySn3mScnc6Z700nU/VYrRkfcSCbSnRwIDAQAB";
    public static final String rsaPublicKeyAlt = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA4B4/Ux+0er5euGtRvcDo5mnCXy/7YwamF0dXODr0l0SpMEY7WdUxXhfayJt1pLY/qQbTZm+Lhh7SI72rm6YbEvXx8sCYzFs7Sf+rCvow9hgCPTdW2sSisi2ummW/cpVBAxCGx/St21GkMnEf87A5OUTFnX4w5wRWRio7XMh/pKpLbBCe7fFMl0MZjYD611rnYlbUPQ/cNQHRUYJrG/OjPlyb4WNT0NgZtE80o+vMKut3eEwoY0gk/qkNGRT4kNBCVEhn/XbIQ38g7ew7FHPawT320oOT9AvpiycgIUEQ+eFZ+RMPIZE8l0wiMYcmhgALDUdByuOrBh42tQTKA416EwIDAQAB";
    /**
     * This field is public and not final, so callers can replace it at runtime. getPrivateKey
     * returns whatever value it holds at the time of the call, and rsaPrivateKeyAlt works the same
     * way.
     */
    public static String rsaPrivateKey = "YOUR_RSA_PRIVATE_KEY";
    public static String rsaPrivateKeyAlt = "YOUR_RSA_PRIVATE_KEY_ALT";
    private static final String encodedBlob = "TUlJRXZnSUJBREFOQmdrcWhraUc5dzBCQVFFRkFBU0NCS2d3Z2dTa0FnRUFBb0lCQVFEZ0hqOVRIN1I2dmw2NGExRzl3T2ptYWNKZkwvdGpCcVlYUjFjNE92U1hSS2t3Ump0WjFURmVGOXJJbTNXa3RqK3BCdE5tYjR1R0h0SWp2YXVicGhzUzlmSHl3SmpNV3p0Si82c0srakQyR0FJOU4xYmF4S0t5TGE2YVpiOXlsVUVERUliSDlLM2JVYVF5Y1IvenNEazVSTVdkZmpEbkJGWkdLanRjeUgra3FrdHNFSjd0OFV5WFF4bU5nUHJYV3VkaVZ0UTlEOXcxQWRGUmdtc2I4Nk0rWEp2aFkxUFEyQm0wVHpTajY4d3E2M2Q0VENoalNDVCtxUTBaRlBpUTBFSlVTR2Y5ZHNoRGZ5RHQ3RHNVYzlyQlBmYlNnNVAwQyttTEp5QWhRUkQ1NFZuNUV3OGhrVHlYVENJeGh5YUdBQXNOUjBISzQ2c0dIamExQk1vRGpYb1RBZ01CQUFFQ2dnRUFac2VZVk4rYVhod0Z4bDk1S2lOWTY2b2V1SmFCbStWRnNERklYNEl4LzFrK21lUHJmZ1FXVXNkdnowWDBDcWlGdzFkZEJZSXNJMExwTGZqaXhVdkU2TW9mdmlyekorekM0T20rSUJlaThva0tKZGJHSHlmRVVTQkFEWkNSM3ROeDhCelpJc1FrSXd0cTJMTW1heFFxK2dkKzlQNFZJU3pNLy9xSUpNSFNQOG41U3BNVGxkNjlJdUt0VTdUNTRpVE4xbURHcFlGclZRYlhtdUZwZjArY293cGZnNXR0WEMvSUZLUXkraE9GZjNlT3VmSGpkM05Zci9hWmRObmVqajBkNlZDc2JpUTYzaEdMZnhTMU9KWDVWYVRiUllhaFF4SW5DUEVnN05hV0hMU0VvZlVOVGlzRFJPTFYrUGQyUkNUQ20veXZEMzY3ZzlLRXFrdDJsaHE4R1FLQmdRRDZON2VTYUVCVk9xV1dGd1ZFN3RjSEhUUXlHNzFlK3BXOUs2L1BGQTNPeDZHUmdzbXpjeWRtTDY0UlJQYU5DT1FhVVpHdnc0NkVwNGF6Wkx5Q3lQZHpLSDRFbW5oSlcwQXB0NFMwcmRIbFh1bDNtT3FHUjNKYk1Nd2NZbjk5dEdxNUI3bm9tNGZxRnVGV0ZjcGJsM04rOEsyYWNXVlRKd2JUd0xQL0h4eVo3UUtCZ1FEbFRDQk5jZG5LcDgyQ1VYUkMxVGQydWJoMzRVQmJPTUJRUktYdVRCMkFqd2dXU1RadDZ6Z3NXdmVITWp4WS9pa0IySGlNajU2a0drRnZ2cGJ2SDRYRysxcVdPd1BOWElKZzY2c1BOY0dlbTkyWlQ3NnBNNmM1NGNiK3I1Y2JPb25PeGNZM3RlQ3lrdVpVdWNldlZFcjlFVHd1REJoRVQxOGl1VTNDNFgvai93S0JnUURSOHhwWEFKNnFaUEUzeE0wcEQvYmhBMEllb1dQK1kraHN1RkZtUWY5cjk5bTd6TEFOb0p2NGhCMWNaQzgwRzdlNTFhT1doVkg2UU04bmkya1puQ0wxUDQ2dHNpY245aWNhV2VCQjhtOWlOSWRWVUx2SU8vN2FRVkdpcDRzdUlNcER3eFhjOVZQUHVhOE5tbThXOXpkejFlTDA2aDBJN29BdUFVMkd6Y1lqNlFLQmdFbnpFemZteithYjE1dC95WThFVks3bGxxaVM3TDUrdndja0hKK056TFg1YXhKRTZsam8wMlQ2c1huWXFiM0p1ay91RUhMRW50VXQ0b3kzV3RZanhIRTMveThVT1ZXeDBCcVI1c2t3L1JDNkUrMnQyaitYZVFjaDJadXA1WUhTano4d2FZenVDMW1NSnR5TVRlb3R0VUdJblcvOFZwY3hRZTFnOWNNMEZwcmhBb0dCQVBjRDZBWnN5bXJYb1JXckh0UzlUZ3NJVmMyS0xFc1NNYmlkblFCOHh5TXRCN0dCWkFBMkNrZzRMTDFacEJBN2MvSE1Bb3ZMWGRpSzk0VFBEczdxVG5jU0hrR1hVNzMrZ3VycktZay9DUFJqbm9vVUtOZEdnOXV3TTVYL3UwSi91eVJZSXlncTRXbGVtMlhDNTJQMW4vSTg1Tko4ZHphazAwc29VZHRVS09lRA==";

    /**
     * The result is decoded again on every call from the constant below.
     */
    public static String getDecodedBlob() {
        return decodeBase64(encodedBlob);
    }



    public static void setStoredConfig(final String config) {
        storedConfig = config;
    }

    public static String getPrimary() {
        return decodeBase64(encodedPrimary);
    }

    private static String decodeBase64(final String value) {
        // The encoded string is turned into bytes with the platform default charset. Android's
        // Base64.decode throws IllegalArgumentException on malformed input, and a null argument
        // fails with a NullPointerException at getBytes.
        final byte[] data = Base64.decode(value.getBytes(), Base64.NO_WRAP);
        // The bytes are turned into text with the platform default charset, not a named one.
        final String text = new String(data);
        return text;
    }

    public static String getPrimaryAlt() {
        return decodeBase64(encodedPrimaryAlt);
    }

    public static String getSecondary() {
        return decodeBase64(encodedSecondary);
    }

    public static String getSecondaryExtended() {
        return decodeBase64(encodedSecondaryExtended);
    }

    public static String getSecondaryAlt() {
        return decodeBase64(encodedSecondaryAlt);
    }

    /**
     * The private key of the current mode, as BaseTask picks it: mode 1 uses the alternate key.
     */
    public static String getPrivateKey() {
        // Only mode 1 selects the alternate key. Any other value, including modeTwo (2) or an
        // unset value, falls through to rsaPrivateKey.
        return GlobalInfo.getCurrentMode() == 1 ? rsaPrivateKeyAlt : rsaPrivateKey;
    }

    public static String getStoredConfig() {
        return storedConfig;
    }
}

/*
 * Holds one set of connection settings: app credentials, two base URLs, a key id, exponent and
 * modulus for the map server, and five parallel key triples chosen by index. Building an
 * Environment runs init, which calls one of the two private setup methods, and each of them
 * assigns every lateinit field, so later reads do not throw. The companion keeps one shared
 * instance, built when the companion is first loaded. Callers read settings from that instance
 * through the public fields, the three index getters, or environmentDetails, which formats most
 * fields into one log string.
 */
package com.ralrivio.core.nof

import com.ralrivio.core.extensions.equalsIgnoreCase
import java.util.Arrays
import org.jetbrains.annotations.NotNull
import timber.log.Timber

/**
 * All settings are public vars, so any caller can overwrite a value after setup, and every holder
 * of this instance then sees the change.
 */
class Environment {
    /**
     * Reading a lateinit field before a setup method has run throws
     * UninitializedPropertyAccessException. Because init runs a setup method, this matters only if
     * that call is moved out of init.
     */
    lateinit var version: String
    lateinit var appId: String
    lateinit var appSecret: String
    lateinit var baseURLMap : String
    lateinit var baseURLApiGw : String
    lateinit var mapPublicKeyId: String
    lateinit var mapPublicKeyExponent: String
    lateinit var mapPublicKeyModulus: String
    /**
     * The three hpp arrays are parallel, so slot i of each belongs to the same entry. Both setup
     * methods size them to five, which makes 0 to 4 the valid indexes.
     */
    lateinit var hppPublicKeyId: Array<String?>
    lateinit var hppPublicKeyExponent: Array<String?>
    lateinit var hppPublicKeyModulus: Array<String?>
    lateinit var axwayPubKey: String
    var isDemo: Boolean = false
    lateinit var mapServerCert: String
    /**
     * Unlike the lateinit fields, this has a default of "" and can be read before setup.
     * environmentDetails does not include it.
     */
    var nofMuidData = ""

    /**
     * Returns the id in slot selectedBE, or "" for a null slot. Setup fills every slot, so the
     * fallback only applies if a caller later writes null. An index outside 0 to 4 throws
     * ArrayIndexOutOfBoundsException rather than returning "". For example, getHppPublicKeyId(4)
     * gives "9" in the UAT set, while every production slot gives "4".
     */
    fun getHppPublicKeyId(selectedBE: Int): String {
        return hppPublicKeyId.get(selectedBE) ?: ""
    }

    /**
     * Uses the same lookup as getHppPublicKeyId on the exponent array, so the index range and null
     * fallback are the same.
     */
    fun getHppPublicKeyExponent(selectedBE: Int): String {
        return hppPublicKeyExponent.get(selectedBE) ?: ""
    }

    /**
     * Calling all three getters with the same index yields one matching id, exponent and modulus
     * triple.
     */
    fun getHppPublicKeyModulus(selectedBE: Int): String {
        return hppPublicKeyModulus.get(selectedBE) ?: ""
    }


    /**
     * init runs as part of the constructor, so both the companion's instance and any directly
     * built Environment come out already filled.
     */
    init {

        // This condition decides which setup fills the fields, and the other setup method is not
        // called.
        if (PRODUCTION.equalsIgnoreCase(PRODUCTION)) {
            setEnvironmentToProduction()
        } else  {
            setEnvironmentToSitNew()
        }
    }

    /**
     * The log call at the end must stay last, because environmentDetails reads each lateinit field
     * it lists. Moving the log above any of those assignments would throw.
     */
    private fun setEnvironmentToProduction() {

        nofMuidData = "YOUR_MUID"
        version = "PROD v0.01"
        appId = "YOUR_APP_ID"
        appSecret = "YOUR_APP_SECRET"

        mapPublicKeyId = "2"
        mapPublicKeyExponent = "3"
        mapPublicKeyModulus =
            "a8d687ac064ee2ce75a51a6351e1b4906366173bd53bba3dea9b8ee9cb57d8028b496cc860e3205f983afdac338b1f4a76a89ba4e832811cb6b8a581b961af256ba53f64cac3153a78922d5142667d5ca31766deb965f2f178e3e5622377d9fa24602e3e3d50bd82c40a9491065260c0f7bcef8a24425ae07acbde658caecb5d56ed2cd67f07bece6bdcefa733b8ab815c4c0d249f9d0784cd2a2a839ba650ae5359bc83b9c38539681603833ef05eeb6ca9b138b9abf3da592f443e6d90467d4a261864cc5de87d54cafcb4ed227e9c649674dd7bbdfd96c7ea25210216f0e7b484b00d39e019a62c8552b2f7b48f1b41be91e5f9262d6c4f75db39f5ea3f73"

        // START HppBankPublicKey
        val hppBePubKeySize = 5
        // arrayOfNulls gives nullable slots, and the loop below then replaces each one with "". A
        // slot that is never assigned a key therefore reads as an empty string rather than null.
        hppPublicKeyId = arrayOfNulls<String>(hppBePubKeySize)
        hppPublicKeyExponent = arrayOfNulls<String>(hppBePubKeySize)
        hppPublicKeyModulus = arrayOfNulls<String>(hppBePubKeySize)

        for (i in 0 until hppBePubKeySize) {
            hppPublicKeyId[i] = ""
            hppPublicKeyExponent[i] = ""
            hppPublicKeyModulus[i] = ""
        }

        // In production, all five slots get the same id, exponent and modulus, so the index passed
        // to the getters does not change the result in this set.
        hppPublicKeyId[0] = "4"
        hppPublicKeyExponent[0] = "3"
        hppPublicKeyModulus[0] =
            "CA83F1C917C072B70757A6D88ED94C8E94AF7F142A2F8A52AC491243BF33F30C3FF18FEBED5D49AB5315057EBA3D3045D1B297F6893F2596CC08E6C5664F324993D553E690C48C9E7342673B3D94F167396E969017B0C80C980C3E8F8F32F28240ADBAA5AD4CA3619110575164738F50504C0CDA43A08B15F7D47A99F91DE2AE6773296C4794B56A989A1BF646FA5F2B3F03FAF20035CD0B0BF701FE977297B946100952BD07D7E73B6AC26B3964CB65831893690C8002B8568FAE0AEDF4DED213FEBCA081F4AEF5BE57B45C1C7EC98CF84D0F1CBCCEF707FDE8CC29821637F6E37653EC989D96AC18253DDC2FB2987616151EE6084653CAB85417A37E06FE1B"

        hppPublicKeyId[1] = "4"
        hppPublicKeyExponent[1] = "3"
        hppPublicKeyModulus[1] =
            "CA83F1C917C072B70757A6D88ED94C8E94AF7F142A2F8A52AC491243BF33F30C3FF18FEBED5D49AB5315057EBA3D3045D1B297F6893F2596CC08E6C5664F324993D553E690C48C9E7342673B3D94F167396E969017B0C80C980C3E8F8F32F28240ADBAA5AD4CA3619110575164738F50504C0CDA43A08B15F7D47A99F91DE2AE6773296C4794B56A989A1BF646FA5F2B3F03FAF20035CD0B0BF701FE977297B946100952BD07D7E73B6AC26B3964CB65831893690C8002B8568FAE0AEDF4DED213FEBCA081F4AEF5BE57B45C1C7EC98CF84D0F1CBCCEF707FDE8CC29821637F6E37653EC989D96AC18253DDC2FB2987616151EE6084653CAB85417A37E06FE1B"

        hppPublicKeyId[2] = "4"
        hppPublicKeyExponent[2] = "3"
        hppPublicKeyModulus[2] =
            "CA83F1C917C072B70757A6D88ED94C8E94AF7F142A2F8A52AC491243BF33F30C3FF18FEBED5D49AB5315057EBA3D3045D1B297F6893F2596CC08E6C5664F324993D553E690C48C9E7342673B3D94F167396E969017B0C80C980C3E8F8F32F28240ADBAA5AD4CA3619110575164738F50504C0CDA43A08B15F7D47A99F91DE2AE6773296C4794B56A989A1BF646FA5F2B3F03FAF20035CD0B0BF701FE977297B946100952BD07D7E73B6AC26B3964CB65831893690C8002B8568FAE0AEDF4DED213FEBCA081F4AEF5BE57B45C1C7EC98CF84D0F1CBCCEF707FDE8CC29821637F6E37653EC989D96AC18253DDC2FB2987616151EE6084653CAB85417A37E06FE1B"

        hppPublicKeyId[3] = "4"
        hppPublicKeyExponent[3] = "3"
        hppPublicKeyModulus[3] =
            "CA83F1C917C072B70757A6D88ED94C8E94AF7F142A2F8A52AC491243BF33F30C3FF18FEBED5D49AB5315057EBA3D3045D1B297F6893F2596CC08E6C5664F324993D553E690C48C9E7342673B3D94F167396E969017B0C80C980C3E8F8F32F28240ADBAA5AD4CA3619110575164738F50504C0CDA43A08B15F7D47A99F91DE2AE6773296C4794B56A989A1BF646FA5F2B3F03FAF20035CD0B0BF701FE977297B946100952BD07D7E73B6AC26B3964CB65831893690C8002B8568FAE0AEDF4DED213FEBCA081F4AEF5BE57B45C1C7EC98CF84D0F1CBCCEF707FDE8CC29821637F6E37653EC989D96AC18253DDC2FB2987616151EE6084653CAB85417A37E06FE1B"

        hppPublicKeyId[4] = "4"
        hppPublicKeyExponent[4] = "3"
        hppPublicKeyModulus[4] =
            "CA83F1C917C072B70757A6D88ED94C8E94AF7F142A2F8A52AC491243BF33F30C3FF18FEBED5D49AB5315057EBA3D3045D1B297F6893F2596CC08E6C5664F324993D553E690C48C9E7342673B3D94F167396E969017B0C80C980C3E8F8F32F28240ADBAA5AD4CA3619110575164738F50504C0CDA43A08B15F7D47A99F91DE2AE6773296C4794B56A989A1BF646FA5F2B3F03FAF20035CD0B0BF701FE977297B946100952BD07D7E73B6AC26B3964CB65831893690C8002B8568FAE0AEDF4DED213FEBCA081F4AEF5BE57B45C1C7EC98CF84D0F1CBCCEF707FDE8CC29821637F6E37653EC989D96AC18253DDC2FB2987616151EE6084653CAB85417A37E06FE1B"

        // END HppBankPublicKey

        axwayPubKey = "netspay_20170705"
        isDemo = false
        mapServerCert = "netspay"
        baseURLMap = "https://netspay.quamera.com.sg"
        baseURLApiGw = "https://api.quamera.com.sg"
        // Logs at debug level under the tag NOF_SDK_ENV. environmentDetails masks the app secret,
        // but it writes the key ids, exponents and moduli in full.
        Timber.tag("NOF_SDK_ENV").d("NETS PROD : $environmentDetails")
    }

    /**
     * Assigns the same fields as the production setup, with different values, but it does not log
     * environmentDetails.
     */
    private fun setEnvironmentToSitNew() {

        nofMuidData = "YOUR_UAT_MUID"
        version = "UAT v0.01"
        appId = "YOUR_UAT_APP_ID"
        appSecret =
            "YOUR_UAT_APP_SECRET"

        // SIT/UAT public key
        mapPublicKeyId = "2"
        mapPublicKeyExponent = "03"
        mapPublicKeyModulus =
            "cfbb65135256d4e525fc6aada10ff7a78e0f239d6f4ac7ed0ef2b883e1b4cba8ec1c49208142952cdc530380024d6ca7bae28f7d82a36e8b95baad64df079b368d17dce484e00e88ba008e41576da8e9aaa102d4287f07f0edd89a76df8eeb02e08498c01b6a9fd5014e3b73fd49b0c76ba32180894fe1da728c858bad96db9191e7c8244bf0649f09577ebe4bd1d0a1640dc2b8ad6f64b2a2f8715777b669703f3fcb8023dbe024fcb21ca0697044400dcdc288b335ccb254e8d98bb93eb4c71b84141467e35cb284d13c62099ba90367d490581dabdf33744898a54a81bf05451288ec4c1065df003efa51aab502acadba022ee6d48b91901140e00d5eb20b"

        // START HppBankPublicKey
        val hppBePubKeySize = 5
        hppPublicKeyId = arrayOfNulls<String>(hppBePubKeySize)
        hppPublicKeyExponent = arrayOfNulls<String>(hppBePubKeySize)
        hppPublicKeyModulus = arrayOfNulls<String>(hppBePubKeySize)

        for (i in 0 until hppBePubKeySize) {
            hppPublicKeyId[i] = ""
            hppPublicKeyExponent[i] = ""
            hppPublicKeyModulus[i] = ""
        }

        // Unlike production, the five slots here carry different ids (1, 2, 3, 4 and 9) with one
        // shared exponent and modulus. Here the index only changes the id.
        hppPublicKeyId[0] = "1"
        hppPublicKeyExponent[0] = "03"
        hppPublicKeyModulus[0] =
            "D031A01F005662CCE917C57C8FCC18BB934026DC0D02A0E865896077BBCB2760B05AB979A9253523B11573196465973566760B4F7AE0552349F826AB62A2D2E10B783A99D6668A643090E259ACB30BCD9B9C5A2BFED83A8011DFD79CE0C285E09CF183E31662908B1F5AA8043562DB4056B35876712787B373AED178F55EE860B252CEBD29721B97B84B17429EBE2EB6889F8487FD98EB5DA5477971AF85791B18C8F73CAF1706CC41C22F45F855FE197FCEE10ADB441DD84E92D61C51F23DBEDEFBF153ADA2BFD675FB5BF4ABC6B9E70DED677C8C9A85E189D73B3A287CE4B6B1310B284527A742BE39B47F7FC56022E0419B81113FF739324FCC348AECCED7"

        hppPublicKeyId[1] = "2"
        hppPublicKeyExponent[1] = "03"
        hppPublicKeyModulus[1] =
            "D031A01F005662CCE917C57C8FCC18BB934026DC0D02A0E865896077BBCB2760B05AB979A9253523B11573196465973566760B4F7AE0552349F826AB62A2D2E10B783A99D6668A643090E259ACB30BCD9B9C5A2BFED83A8011DFD79CE0C285E09CF183E31662908B1F5AA8043562DB4056B35876712787B373AED178F55EE860B252CEBD29721B97B84B17429EBE2EB6889F8487FD98EB5DA5477971AF85791B18C8F73CAF1706CC41C22F45F855FE197FCEE10ADB441DD84E92D61C51F23DBEDEFBF153ADA2BFD675FB5BF4ABC6B9E70DED677C8C9A85E189D73B3A287CE4B6B1310B284527A742BE39B47F7FC56022E0419B81113FF739324FCC348AECCED7"

        hppPublicKeyId[2] = "3"
        hppPublicKeyExponent[2] = "03"
        hppPublicKeyModulus[2] =
            "D031A01F005662CCE917C57C8FCC18BB934026DC0D02A0E865896077BBCB2760B05AB979A9253523B11573196465973566760B4F7AE0552349F826AB62A2D2E10B783A99D6668A643090E259ACB30BCD9B9C5A2BFED83A8011DFD79CE0C285E09CF183E31662908B1F5AA8043562DB4056B35876712787B373AED178F55EE860B252CEBD29721B97B84B17429EBE2EB6889F8487FD98EB5DA5477971AF85791B18C8F73CAF1706CC41C22F45F855FE197FCEE10ADB441DD84E92D61C51F23DBEDEFBF153ADA2BFD675FB5BF4ABC6B9E70DED677C8C9A85E189D73B3A287CE4B6B1310B284527A742BE39B47F7FC56022E0419B81113FF739324FCC348AECCED7"

        hppPublicKeyId[3] = "4"
        hppPublicKeyExponent[3] = "03"
        hppPublicKeyModulus[3] =
            "D031A01F005662CCE917C57C8FCC18BB934026DC0D02A0E865896077BBCB2760B05AB979A9253523B11573196465973566760B4F7AE0552349F826AB62A2D2E10B783A99D6668A643090E259ACB30BCD9B9C5A2BFED83A8011DFD79CE0C285E09CF183E31662908B1F5AA8043562DB4056B35876712787B373AED178F55EE860B252CEBD29721B97B84B17429EBE2EB6889F8487FD98EB5DA5477971AF85791B18C8F73CAF1706CC41C22F45F855FE197FCEE10ADB441DD84E92D61C51F23DBEDEFBF153ADA2BFD675FB5BF4ABC6B9E70DED677C8C9A85E189D73B3A287CE4B6B1310B284527A742BE39B47F7FC56022E0419B81113FF739324FCC348AECCED7"

        hppPublicKeyId[4] = "9"
        hppPublicKeyExponent[4] = "03"
        hppPublicKeyModulus[4] =
            "D031A01F005662CCE917C57C8FCC18BB934026DC0D02A0E865896077BBCB2760B05AB979A9253523B11573196465973566760B4F7AE0552349F826AB62A2D2E10B783A99D6668A643090E259ACB30BCD9B9C5A2BFED83A8011DFD79CE0C285E09CF183E31662908B1F5AA8043562DB4056B35876712787B373AED178F55EE860B252CEBD29721B97B84B17429EBE2EB6889F8487FD98EB5DA5477971AF85791B18C8F73CAF1706CC41C22F45F855FE197FCEE10ADB441DD84E92D61C51F23DBEDEFBF153ADA2BFD675FB5BF4ABC6B9E70DED677C8C9A85E189D73B3A287CE4B6B1310B284527A742BE39B47F7FC56022E0419B81113FF739324FCC348AECCED7"

        // END HppBankPublicKeyMode

        axwayPubKey = "netspay_20170705"
        isDemo = false
        mapServerCert = "ca_uat"
        // baseURLMap here ends with a slash and the production value does not, so code that
        // appends paths to it sees different strings under each setup.
        baseURLMap = "https://uatnetspay.quamera.com.sg/"
        baseURLApiGw = "https://uat-api.quamera.com.sg/uat"
    }

    /**
     * This is a computed property with no backing field, so it is rebuilt on every read. It leaves
     * out both base URLs and nofMuidData. Arrays.toString prints each hpp array in the form [a, b,
     * c, d, e].
     */
    val environmentDetails: String
        get() = "Environment{" + "\n" +
                "    VERSION='" + version + "\n" +
                "    APP_ID='" + appId + "\n" +
                "    APP_SECRET='" + "****" + "\n" +
                "    MAP_PUBLIC_KEY_ID='" + mapPublicKeyId + "\n" +
                "    MAP_PUBLIC_KEY_EXPONENT='" + mapPublicKeyExponent + "\n" +
                "    MAP_PUBLIC_KEY_MODULUS='" + mapPublicKeyModulus + "\n" +
                "    HPP_PUBLIC_KEY_IDs=" + Arrays.toString(hppPublicKeyId) + "\n" +
                "    HPP_PUBLIC_KEY_EXPONENTs=" + Arrays.toString(hppPublicKeyExponent) + "\n" +
                "    HPP_PUBLIC_KEY_MODULUSs=" + Arrays.toString(hppPublicKeyModulus) + "\n" +
                "    AXWAY_PUB_KEY='" + axwayPubKey + "\n" +
                "    IS_DEMO=" + isDemo + "\n" +
                "    MAP_SERVER_CERT='" + mapServerCert + "\n" +
                "}"

    /**
     * The shared instance here is the usual entry point for reading settings.
     */
    companion object {
        /**
         * The instance is built when the companion is initialized. Because it is a var, it can be
         * replaced, but any code that saved the old reference keeps the old settings.
         */
        @NotNull
        var environment: Environment = Environment()

        /**
         * A compile-time constant, also used in the init branch that picks the setup.
         */
        const val PRODUCTION = "production"
    }
}

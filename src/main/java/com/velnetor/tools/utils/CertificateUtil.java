/*
 * Builds an SSLSocketFactory that trusts exactly one CA certificate instead of the platform's
 * trust store. The certificate is read from a raw resource chosen by the base URL. It is loaded
 * into an empty in-memory KeyStore, a TrustManagerFactory is initialised from that store, and a
 * TLS SSLContext is created with the resulting trust managers. Any failure is printed and null is
 * returned, so callers must handle a null factory.
 */
package com.velnetor.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.velnetor.tools.JrmfClient;
import com.velnetor.tools.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class CertificateUtil {

    @SuppressLint("TrulyRandom")
	public static SSLSocketFactory getSocketFactory(Context context) {
        String baseUrl = JrmfClient.getBaseUrl();
        InputStream caInput;
        SSLSocketFactory sf = null;
        try {
            if (baseUrl.startsWith("https://api2")) {
                caInput = context.getResources().openRawResource(R.raw.njrmf360);
            } else {
                caInput = context.getResources().openRawResource(R.raw.velnetor_global);
            }
            CertificateFactory cf = null;
            cf = CertificateFactory.getInstance("X.509");
            X509Certificate ca = (X509Certificate) cf.generateCertificate(caInput);
            // Create a KeyStore containing our trusted CAs
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty store rather than reading one from a stream.
            keyStore.load(null);
            keyStore.setCertificateEntry("ca", ca);
            // Create a TrustManager that trusts the CAs in our KeyStore
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = null;
            tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
            tmf.init(keyStore);
            // Create an SSLContext that uses our TrustManager
            SSLContext sslContext = null;
            sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is presented; a null SecureRandom lets
            // the platform choose its default.
            sslContext.init(null, tmf.getTrustManagers(), null);
            sf = sslContext.getSocketFactory();
        } catch (IOException e1) {
            e1.printStackTrace();
        } catch (CertificateException e1) {
            e1.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }


        return sf;
    }
}

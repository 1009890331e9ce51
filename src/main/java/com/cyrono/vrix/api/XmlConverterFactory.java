/*
 * Retrofit converter factory that chooses a response parser for each AdApi method from that
 * method's annotations. @VastResponse delegates to the stock Simple XML converter for the declared
 * return type. @XmlResponse uses VastConverter, which reads the body into a shared parse model and
 * normalizes it into an AdResponse. A bare VAST document is wrapped as a single ad break.
 */
package com.cyrono.vrix.api;

import com.cyrono.vrix.vast.Vast;
import com.cyrono.vrix.vmap.AdBreak;
import com.cyrono.vrix.vmap.AdResponse;
import com.cyrono.vrix.vmap.AdSource;
import com.cyrono.vrix.vmap.VastAdData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import com.ixretor.whosfan.common.util.Logger;

public class XmlConverterFactory extends Converter.Factory {

    private final Converter.Factory defaultFactory;

    XmlConverterFactory() {
        defaultFactory = SimpleXmlConverterFactory.create();
    }

    // @VastResponse uses the plain Simple XML converter, @XmlResponse the converting one
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The first matching annotation wins; if neither is present, the superclass returns null
        // so that Retrofit tries its next converter factory.
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == VastResponse.class) {
                return defaultFactory.responseBodyConverter(type, annotations, retrofit);
            } else if (annotation.annotationType() == XmlResponse.class) {
                return new VastConverter();
            }
        }
        return super.responseBodyConverter(type, annotations, retrofit);
    }

    static class VastConverter implements Converter<ResponseBody, AdResponse> {
        Serializer serializer = new Persister();

        @Override
        public AdResponse convert(ResponseBody value) throws IOException {
            final BufferedInputStream stream = new BufferedInputStream(value.byteStream());
            AdResponse converted = null;
            try {
                // Fully qualified because this package's VastResponse annotation has the same
                // simple name. The false flag turns off strict mode, so unknown elements are
                // skipped instead of failing the parse.
                ad.linear.player.VastResponse baseVast = serializer.read(ad.linear.player.VastResponse.class, stream, false);
                if (baseVast != null) {
                    // A parsed ad-break list marks a document that already has breaks, so its
                    // version, section and breaks are copied across unchanged.
                    if(baseVast.adBreakList != null) { // VRIX
                        converted = new AdResponse();
                        converted.version = baseVast.version;
                        converted.adSection = baseVast.adSection;
                        converted.adBreakList = baseVast.adBreakList;
                    } else { // VAST
                        // Otherwise the ads are wrapped. For example, a document with two Ad
                        // elements yields an AdResponse holding one AdBreak at offset "start",
                        // whose source holds a Vast carrying both ads; the AdResponse's version
                        // and section stay unset.
                        Vast vast = new Vast();
                        vast.version = baseVast.version;
                        vast.adList = baseVast.adList;
                        vast.error = baseVast.error;
                        converted = new AdResponse();
                        converted.adBreakList = new ArrayList<>();
                        AdBreak adBreak = new AdBreak();
                        adBreak.timeOffset= "start"; // default
                        adBreak.adSource = new AdSource();
                        adBreak.adSource.vastAdData = new VastAdData();
                        adBreak.adSource.vastAdData.vast = vast;
                        converted.adBreakList.add(adBreak);
                    }

                }

            } catch (Exception e) {
                // Any parse failure is logged and swallowed, so convert returns null and
                // ResponseCallback passes null to handleSuccess instead of calling handleError.
                e.printStackTrace();
                Logger.log("parse", "parsing error !!");
            } finally {
                // Runs on every path, so the body is released even after a parse failure.
                value.close();
            }
            return converted;
        }
    }


}

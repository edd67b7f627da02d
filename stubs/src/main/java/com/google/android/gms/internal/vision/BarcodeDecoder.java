// Stand-in for play-services-vision (not served): the barcode detector's decoding engine. Here
// ZXing does the decoding: the luminance plane of an NV21 frame goes through
// PlanarYUVLuminanceSource, HybridBinarizer and MultiFormatReader, limited to the formats in the
// options (QR only for Barcode.QR_CODE, every format for Barcode.ALL_FORMATS).
package com.google.android.gms.internal.vision;

import android.content.Context;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.vision.barcode.Barcode;

public final class BarcodeDecoder {
    // The vision Barcode format bits, in bit order, and the ZXing format each one stands for.
    private static final BarcodeFormat[] FORMAT_BITS = {
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.DATA_MATRIX, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.ITF,
            BarcodeFormat.QR_CODE, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.PDF_417,
            BarcodeFormat.AZTEC};

    private final MultiFormatReader reader = new MultiFormatReader();

    public BarcodeDecoder(Context context, BarcodeDetectorOptions options) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        List<BarcodeFormat> formats = new ArrayList<>();
        for (int bit = 0; bit < FORMAT_BITS.length; bit++) {
            if ((options.barcodeFormats & (1 << bit)) != 0) {
                formats.add(FORMAT_BITS[bit]);
            }
        }
        // No format bit set means every format: the reader then tries all of its decoders.
        if (!formats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        }
        reader.setHints(hints);
    }

    /**
     * The reader the decoding is done with; non-null when the detector is operational.
     */
    public MultiFormatReader getReader() {
        return reader;
    }

    /**
     * Decodes one NV21 frame (its first width * height bytes are the luminance plane) and returns
     * the barcodes found in it, none when the frame holds no readable code.
     */
    public synchronized Barcode[] decode(byte[] nv21, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(nv21, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return new Barcode[]{new Barcode(result.getText())};
        } catch (NotFoundException e) {
            return new Barcode[0];
        } finally {
            reader.reset();
        }
    }
}

/*
 * Shows a PDF from the app's assets. In Quran mode it steps through numbered files under
 * pdfs/al_quran with next and previous buttons, and takes titles from
 * DataHelperClass.getALquran(). Otherwise it loads the single path extra and hides the navigation
 * bar. In Quran mode current_pdf holds a 1-based file number, and title lookups use current_pdf
 * minus 1 as the array index.
 */
package com.dranonor.alsunna;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.ShareActionProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

public class PdfViewActivity extends CustomActivity{
    private PDFView pdfView;
    private LinearLayout nextPdfView, previousPdfView, pdfAction;
    private TextView nextTitle, previousTitle;
    private int current_pdf;
    private String[] pdfs;
    private String pdf_path = "";
    private ShareActionProvider mShareActionProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(R.layout.pdf_view);

        String title = intent.getStringExtra("TITLE");
        Boolean isQuran = intent.getBooleanExtra("isQuran", false);
        setTitle(title);

        pdfView = findViewById(R.id.pdfView);
        pdfView.fromAsset(pdf_path).load();
        nextPdfView = findViewById(R.id.nextpdf);
        previousPdfView = findViewById(R.id.previousPdf);
        pdfAction = findViewById(R.id.pdfAction);
        nextTitle = findViewById(R.id.nextSurahTitle);
        previousTitle = findViewById(R.id.previousSurahTitle);

        if(isQuran){
            pdfs = DataHelperClass.getALquran();
            // A missing position extra gives 0.
            current_pdf = intent.getIntExtra("position", 0);
            setViewVisibility(current_pdf);
            pdf_path = getPdf_path(current_pdf);
            pdfView.fromAsset(pdf_path).load();
        }else {
            pdfAction.setVisibility(View.GONE);
            pdf_path = intent.getStringExtra("path");
            pdfView.fromAsset(pdf_path).load();
        }



        nextPdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Steps the file number and then reloads the path, buttons and titles for it.
                current_pdf++;
                pdf_path = getPdf_path(current_pdf);
                setViewVisibility(current_pdf);
                pdfView.fromAsset(pdf_path).load();

            }
        });
        previousPdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current_pdf--;
                pdf_path = getPdf_path(current_pdf);
                setViewVisibility(current_pdf);
                pdfView.fromAsset(pdf_path).load();
            }
        });
    }



    /**
     * Builds the asset path from the number: 3 gives pdfs/al_quran/3.pdf.
     */
    public String getPdf_path(int position){
        return "pdfs/al_quran/" + position + ".pdf";
    }

    /**
     * Compares the 1-based number against pdfs.length and 1, and takes at most one branch per
     * call, so a call changes at most one button.
     */
    public void setViewVisibility(int postion){
        if(postion == pdfs.length){
            nextPdfView.setVisibility(View.INVISIBLE);
        }else if(postion == 1){
            previousPdfView.setVisibility(View.INVISIBLE);
        } else if(nextPdfView.getVisibility() !=  View.VISIBLE){
            nextPdfView.setVisibility(View.VISIBLE);
        }else  if(previousPdfView.getVisibility() != View.VISIBLE) {
            previousPdfView.setVisibility(View.VISIBLE);
        }
        // Titles always follow current_pdf, not the argument.
        setPdfTitle(current_pdf -1);
    }

    /**
     * postion is a 0-based index into pdfs. With 5 titles, 4 is the last, so only the previous
     * title is set, to pdfs[3]; 0 sets only the next title, to pdfs[1].
     */
    public void setPdfTitle(int postion){
        setTitle(pdfs[postion]);
        if(postion == pdfs.length -1){
            previousTitle.setText(pdfs[postion -1]);
        }else if(postion == 0){
            nextTitle.setText(pdfs[postion +1]);
        }else {
            previousTitle.setText(pdfs[postion -1]);
            nextTitle.setText(pdfs[postion +1]);
        }

    }

}

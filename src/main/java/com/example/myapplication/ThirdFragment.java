/*
 * Lets the user photograph or pick an image of an ingredient list, crop it, read its text with ML
 * Kit and rate the ingredients found against IngredientDatabase. onActivityResult chains the
 * steps: a camera (1001) or gallery (1000) result starts CropImageActivity under request 203. The
 * 203 result decodes the cropped image, shows it and runs text recognition, whose success callback
 * splits the text into detectedNames. Tapping hideButton passes those names to IngredientTask,
 * which looks them up off the UI thread and then fills the rating lists, pie chart, dialogs and
 * star score. The steps share state only through the fragment's public fields, so the task relies
 * on recognition having set detectedNames and separatedByComma first.
 */
package com.example.myapplication;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.capture.ButtonStyleShowListener;
import app.capture.ChartValueListener;
import app.capture.AlertDialogShowListener;
import app.capture.ConfirmDialogClickListener;
import app.capture.HideOnCancelListener;
import app.capture.IngredientDatabase;
import app.capture.IngredientRecord;
import app.capture.NoOpDialogClickListener;
import app.capture.PercentValueFormatter;
import app.capture.PermissionDialogClickListener;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import green.app.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All state is in public fields, read and written both by the fragment callbacks and by the inner
 * IngredientTask, which reaches them through the enclosing instance.
 */
public class ThirdFragment extends Fragment {
    /**
     * Filled in onViewCreated with the camera and write-storage permissions; this class only
     * assigns it.
     */
    public String[] permissions;
    public String[] storagePermissions;
    public RatingBar ratingBar;
    public TextView resultText;
    /**
     * Shows the decoded crop result; the bitmap is set before recognition starts.
     */
    public ImageView imageView;
    public Button addImageButton, hideButton;
    /**
     * imageUri is replaced by the "image" extra of a camera result and again by the crop result's
     * Uri. score holds the last star value, or 100 when nothing was found.
     */
    public Uri imageUri; public double score;
    /**
     * Both counters live on the fragment; each run sets them back to 0 before counting.
     */
    public int foundCount = 0,totalCount = 0;
    /**
     * Written only by the recognition success callback, as a fixed-size Arrays.asList view, and
     * handed by reference to IngredientTask. It stays null until the first recognition succeeds.
     */
    public List<String> detectedNames;
    /**
     * First shows the raw recognized text; after a lookup it is overwritten with the rating-2
     * names, while nameView4 and nameView5 get the rating-3 and rating-4 names.
     */
    public TextView nameView3;
    public TextView nameView4;
    public TextView nameView5;
    /**
     * After a lookup it shows the found count followed by a hint text.
     */
    public TextView detailText;
    /**
     * The three rating buttons only show a toast naming their level; they stay hidden until a
     * lookup finishes with a non-null ingredients list.
     */
    public Button mediumButton;
    public Button toxicButton;
    public Button highButton;
    /**
     * Keys are disabled in onViewCreated; it becomes visible together with the pie chart.
     */
    public EditText lineEdit;
    public ProgressBar progressBar;
    public TextView progressText;
    public PieChart pieChart;
    /**
     * Indexed by rating 0 to 4; the chart reads slots 2, 3 and 4, the star score slots 1 to 4.
     * onViewCreated and each run reset all five to 0.
     */
    public float[] levelCounts = new float[5]; // Cree un tableau des comptes
    /**
     * Replaced by each run whose name list is non-null, so after a run with null names it still
     * holds the previous run's records.
     */
    public List<IngredientRecord> ingredients;
    public TextView chartExplanationView;
    /**
     * Each unmatched name is appended with a leading comma, so "salt" then "xyz" gives
     * ",salt,xyz". It is only logged.
     */
    public String notDetectedNames = "";
    /**
     * Compared with the incoming code in onActivityResult to recognise the camera result.
     */
    public int requestCode = 1001;
    /**
     * Set true when newlines outnumbered slashes, dots and commas and the text was split on
     * whitespace. In that case a warning dialog appears and the pie chart is skipped.
     */
    public boolean separatedByComma = false;
    /**
     * Clears any items already in the menu before inflating menu_main; the callback fires because
     * onCreateView calls setHasOptionsMenu(true).
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // The item id is not used, so every selection goes to the superclass handling.
        menuItem.getItemId();

        return super.onOptionsItemSelected(menuItem);
    }

   /**
    * Holds the same two permissions that onViewCreated puts into permissions.
    */
   public final String[] cameraPermissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Runs three stages, depending on the request code. 1000 (gallery) and 1001 (camera) each
     * start CropImageActivity for request 203. 203 decodes the cropped image and starts text
     * recognition. The stages are separate ifs, so one call can pass through several checks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // activity is assigned only in the gallery branch; both crop branches pass the same value
        // as activity2.
        CropImageView.d_2 activity;
        CropImageView.d_2 activity2 = CropImageView.d_2.ON;

        // On a camera result an "image" extra, when present, replaces imageUri; without it
        // imageUri keeps whatever value it already held.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
            // The "result" extra is only logged.
            int result = data.getIntExtra("result", 0);
            Log.d("TAG", "Result: " + result);
            Bundle extras = data.getExtras();
            if (extras != null) {
                Object valueOf = extras.get("image");
                imageUri = (Uri) valueOf;}
        }
        // Canceled results also enter here. Request 1000 carries the picked URI in getData(), and
        // request 1001, only when the photo was taken, reuses imageUri.
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            // Gallery results need non-null data because the picked Uri comes from getData(); the
            // resultCode check above also admits a canceled result with data.
            if (requestCode == 1000 && data != null) {
                Uri data2 = data.getData();

                activity = activity2;
                // The source Uri and the options travel in a nested bundle under
                // CROP_IMAGE_EXTRA_BUNDLE, and request 203 routes the cropped image back into this
                // method.
                c.h.a.a.f_2 cropOptions = new c.h.a.a.f_2();
                cropOptions.m = activity;
                cropOptions.X = true;
                cropOptions.q = true;
                Context context = getContext();
                cropOptions.a();
                Intent intent = new Intent();
                intent.setClass(context, CropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", data2);
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                startActivityForResult(intent, 203);
            }

            // Unlike the gallery branch, the camera branch requires RESULT_OK and a non-null
            // imageUri.
            if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
                Uri photoPath = imageUri;
                if (photoPath != null) {
                    c.h.a.a.f_2 photoCropOptions = new c.h.a.a.f_2();
                    photoCropOptions.m = activity2;
                    photoCropOptions.X = true;
                    photoCropOptions.q = true;
                    Context context = getContext();
                    photoCropOptions.a();
                    Intent intent = new Intent();
                    intent.setClass(context, CropImageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", photoPath);
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", photoCropOptions);
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                    startActivityForResult(intent, 203);

                }
            }

        }
        // The crop result's Uri replaces imageUri whenever the result parcelable is present, even
        // before resultCode is checked; only RESULT_OK goes on to decode.
        if (requestCode == 203) {
            c.h.a.a.d_2 cropResult = null;
            Bitmap bitmap = null;
            if (data != null) {
                cropResult = (c.h.a.a.d_2) data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            }
            if (cropResult != null) {
                this.imageUri = cropResult.k;
            }

                // The add-image button is hidden once a crop succeeds.
                if (resultCode == Activity.RESULT_OK) {
                addImageButton.setVisibility(View.GONE);
                // The stream is decoded at full size, and the stream is closed right after
                // decoding.
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    InputStream inputStream = getContext().getContentResolver().openInputStream(this.imageUri);
                    bitmap = BitmapFactory.decodeStream(inputStream, null, null);
                    inputStream.close();
                } catch (IOException e2) {
                    Log.d("TAG", "I am in the exception");
                    e2.printStackTrace();
                }
                // A one-element array lets the anonymous success listener store the text in a
                // local that must stay effectively final.
                String[] detectedText = new String[1];
                this.imageView.setImageBitmap(bitmap);
                // elapsedRealtime is captured just before the image is built and is passed with
                // the bitmap's height, width and byte count to InputImage.logCreation.
                TextRecognizer recognizer = TextRecognition.getClient();
                long uptimeMillis = SystemClock.elapsedRealtime();
                InputImage fromBitmap = new InputImage(bitmap, 0);
                InputImage.logCreation(-1, 1, uptimeMillis, bitmap.getHeight(), bitmap.getWidth(), bitmap.getAllocationByteCount(), 0);
                // process returns immediately; the result arrives later through the listeners
                // registered below.
                com.google.android.gms.tasks.Task<Text> process = recognizer.process(fromBitmap);
                com.google.android.gms.tasks.OnSuccessListener successListener = new com.google.android.gms.tasks.OnSuccessListener() {
                    @Override
                    public void onSuccess(Object obj) {
                        Text text = (Text) obj;
                        // The raw text is shown at once in nameView3 with the textdetected label;
                        // the lookup later replaces it.
                        detectedText[0] = text.getText();
                        nameView3.setText(getString(R.string.textdetected) + ": " + text.getText());
                        String charSequence1= detectedText[0];
                        // Overwritten by both split branches below, so the empty list never
                        // reaches the task.
                        detectedNames = new ArrayList<>();
                        // The most frequent separator decides how the recognized text is split
                        double countStringDots = (charSequence1.length() - charSequence1.replaceAll("\\.", "").length());
                        double countStringcommas = (charSequence1.length() - charSequence1.replaceAll("\\,", "").length());
                        double countStringslash = (charSequence1.length() - charSequence1.replaceAll("/", "").length());
                        double countStringdash = (charSequence1.length() - charSequence1.replaceAll("-", "").length());
                        double countStringnewline = (charSequence1.length() - charSequence1.replaceAll("\\n", "").length());
                        int countStringSpacesc = (charSequence1.length() - charSequence1.replaceAll("\"", "").length());
                        // Apostrophes, asterisks and double quotes are stripped so they do not
                        // stick to names, and newlines become spaces so line breaks do not join
                        // words.
                        charSequence1= charSequence1.replaceAll("'", "");
                        charSequence1 = charSequence1.replaceAll("\\*", "");
                        charSequence1 = charSequence1.replaceAll("\"", "");
                        charSequence1 = charSequence1.replaceAll("\\n", " ");
                        // Keys are counts, so separators with equal counts overwrite each other
                        // and the later put wins: dash over comma over slash over dot.
                        Map<Double, String> countCharacter = new HashMap<>();
                        countCharacter. put(countStringDots, ".");
                        countCharacter. put(countStringslash, "/");
                        countCharacter. put(countStringcommas, ",");
                        countCharacter. put(countStringdash, "-");
                        // Only commas and dashes compete for the maximum, and they are put last,
                        // so the lookup returns one of them. With 3 commas, 3 dots and no dashes
                        // the key 3.0 maps to ","; with all counts 0 it maps to "-".
                        double allowedChar = Math.max(countStringcommas, countStringdash);
                        // The looked-up separator goes into a regex character class together with
                        // a dot. "," gives "[,.]+", so "sugar, salt. water" splits into "sugar", "
                        // salt", " water". The leading spaces are trimmed later in the task.
                        CharSequence charSequence=countCharacter.get(allowedChar);

                        Log.w("MyActivity", "    Size of listStrings before:  " + detectedNames.size() + " priority: " + allowedChar);

                        // Dashes are not compared here. With 5 newlines and 2 commas, whitespace
                        // wins, so "sea salt" becomes the two entries "sea" and "salt".
                        if (countStringnewline > countStringslash && countStringnewline > countStringDots && countStringnewline > countStringcommas) {
                            separatedByComma = true;

                            detectedNames = Arrays.asList(charSequence1.split("\\s+"));
                            Log.w("MyActivity", "    listStrings:  " + detectedNames.size());
                        } else {
                            detectedNames = Arrays.asList(charSequence1.split("[" + charSequence + ".]+"));
                            separatedByComma = false;
                        }

                    }
                };
                // MAIN_THREAD makes the callback run on the UI thread, which the view updates
                // inside it require.
                process.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, successListener);
                // On failure only a toast is shown, and detectedNames keeps its previous value.
                process.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                    @Override
                    public void onFailure(Exception e2) {
                        Toast.makeText(ThirdFragment.this.getContext(), e2.getMessage(), Toast.LENGTH_LONG).show();
                    }
                });

                // These buttons appear as soon as recognition is started, not when it finishes, so
                // the task receives whatever detectedNames holds at the moment of the tap.
                hideButton.setVisibility(View.VISIBLE);
                resultText.setVisibility(View.VISIBLE);

            }
        }


    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_third, container, false);
        // Enables onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        return view;
    }

    /**
     * Binds the views, resets the level counts, wires the click listeners and hides the result
     * widgets until a lookup finishes.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resultText = view.findViewById(R.id.text_value);
        imageView = view.findViewById(R.id.imageIv);
        ratingBar = view.findViewById(R.id.ratingBar);
        pieChart = view.findViewById(R.id.pieChart);
        nameView3 = view.findViewById(R.id.textView3);
        nameView4 = view.findViewById(R.id.textView4);
        nameView5 = view.findViewById(R.id.textView5);
        detailText = view.findViewById(R.id.textView6);
        mediumButton = view.findViewById(R.id.imageButton3);
        toxicButton = view.findViewById(R.id.imageButton4);
        highButton = view.findViewById(R.id.imageButton5);
        TableLayout tl = view.findViewById(R.id.tablelayout);
        progressBar = view.findViewById(R.id.progress_bar);
        progressText = view.findViewById(R.id.progress_txt);
        hideButton = view.findViewById(R.id.hideButton);
        addImageButton = view.findViewById(R.id.addImage2);
        lineEdit = view.findViewById(R.id.line);
        chartExplanationView = view.findViewById(R.id.chartExplanation);

        permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Clears levelCounts when the view is recreated on a reused fragment instance.
        for (int i = 0; i < levelCounts.length; i++) {
            levelCounts[i] = 0;
        }

        lineEdit.setKeyListener(null);//  Disable screen keyboard
        // Shows a chooser with camera and gallery items. The choice and the cancel go to
        // PermissionDialogClickListener and HideOnCancelListener, which each receive this
        // fragment.
        view.findViewById(R.id.addImage2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] options = {getString(R.string.camera), getString(R.string.gallery)};

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.select_image))
                        .setItems(options, new PermissionDialogClickListener(ThirdFragment.this))
                        .setOnCancelListener(new HideOnCancelListener(ThirdFragment.this))
                        .create().show();
            }
        });
        // Hiding the button blocks further taps until a new crop shows it again, so one recognized
        // list starts one task.
        view.findViewById(R.id.hideButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideButton.setVisibility(View.GONE);
                new IngredientTask(detectedNames,getActivity()).execute();

            }
        });

        // The toasts are placed 300 px right and 200 px down of the left edge, vertically centred;
        // only this button also sets its tooltip.
        mediumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast toast = Toast.makeText(getContext(), getString(R.string.medium), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT, 300, 200);
                mediumButton.setTooltipText(getString(R.string.medium));
                toast.show();
            }
        });

        toxicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast2 = Toast.makeText(getActivity(), getString(R.string.toxic), Toast.LENGTH_SHORT);
                toast2.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT, 300, 200);
                toast2.show();
            }
        });
        highButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast toast3 = Toast.makeText(getActivity(), getString(R.string.high), Toast.LENGTH_SHORT);
                toast3.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT, 300, 200);
                toast3.show();
            }
        });

        // Result widgets stay hidden until onPostExecute shows them.
        mediumButton.setVisibility(View.GONE);
        toxicButton.setVisibility(View.GONE);
        highButton.setVisibility(View.GONE);
        pieChart.setVisibility(View.GONE);
        chartExplanationView.setVisibility(View.GONE);
        lineEdit.setVisibility(View.GONE);

}
    /**
     * Being an inner class, the task writes foundCount, totalCount, notDetectedNames and
     * ingredients on the fragment itself. AsyncTask runs onPreExecute and onPostExecute on the UI
     * thread and doInBackground on a worker thread.
     */
    public class IngredientTask extends AsyncTask<Void, Void,Void> {
        public List<String> ingredientNames;
        public Activity activity;

        /**
         * Keeps the same list reference it receives, which may be null.
         */
        public IngredientTask(List<String> ingredientNames,Activity activity) {
            this.activity=activity;
            this.ingredientNames=ingredientNames;
        }
        @Override
        public void onPreExecute() {
            // Show the progress bar and text view before the task is executed
            progressBar.setVisibility(View.VISIBLE);
            // Alpha is reset to 1 as well, so the widgets show fully opaque each run.
            progressBar.setAlpha(1.0f);
            progressText.setVisibility(View.VISIBLE);
            progressText.setAlpha(1.0f);
            foundCount = 0;
            totalCount = 0;
            notDetectedNames = "";
            Arrays.fill(levelCounts, 0);
        }

        /**
         * Each name is counted in totalCount and looked up lowercased and trimmed. An exact match
         * is kept unless the name contains "ingredient". A miss on a name with "/", "(" or ")"
         * tries the fallbacks below. Every exact miss is also added to notDetectedNames, even when
         * a fallback matched.
         */
        @Override
        public Void doInBackground(Void... voids) {

            // A new database helper is built on each run with the activity as its context.
            IngredientDatabase db = new IngredientDatabase(activity);// retrieve the name of the ingredients from the ingredient database

            List<IngredientRecord> ingredientRecords = new ArrayList<>();
            // With null names the loop is skipped: the counters stay 0 and ingredients is left as
            // it was.
            if(ingredientNames!=null) {

                for (int i = 0; i < ingredientNames.size(); i++) {

                    totalCount++;
                    IngredientRecord ingredient = db.findIngredient(ingredientNames.get(i).toLowerCase().trim());
                    // For "water (aqua)" the exact lookup fails. The parenthesised part is
                    // removed, giving "water", and that is tried first. If it also fails, the
                    // second component "aqua" from the split on "(", ")" and "/" is tried.
                    if ((ingredientNames.get(i).contains("/") ||ingredientNames.get(i).contains("(") || ingredientNames.get(i).contains(")")) && ingredient == null){
                            IngredientRecord ing1=null; IngredientRecord ing2 = null;
                            String wholeName =ingredientNames.get(i).toLowerCase().trim();

                            Log.w("MyActivity", "    wholeName:  " + wholeName);
                            // Only the first two components are ever looked up, so in "a/b/c" the
                            // "c" is never tried.
                            List<String> componentsName = Arrays.asList(wholeName.split("[()/]"));

                            String wholeName1= wholeName;
                            // For names without parentheses, such as "a/b", ing1 is tried with "a"
                            // and ing2 with "b".
                            if (wholeName1.contains("(") || wholeName1.contains(")")){

                                wholeName1 = wholeName1.replaceAll("\\s*\\([^\\)]*\\)\\s*", " ");
                                ing1 = db.findIngredient(wholeName1.toLowerCase().trim());
                                Log.w("MyActivity", "    withoutparenthesis:  " + wholeName1);

                            }else{
                                if (componentsName.size()>0){
                                    ing1 = db.findIngredient(componentsName.get(0).toLowerCase().trim());
                                }
                            }

                            if (ing1 == null && componentsName.size() > 1){
                                ing2 = db.findIngredient(componentsName.get(1).toLowerCase().trim() );
                                Log.w("MyActivity", "    INGREDIENT with parentheis ing1:  " + ing1 + " compenent1: " + componentsName.get(0));

                            }

                            // A fallback match counts as found just like an exact one, and at most
                            // one record is added per name.
                            if(ing1!=null){
                                ingredientRecords.add(ing1);
                                foundCount++;
                            }else if (ing1 ==null && ing2 !=null){
                                ingredientRecords.add(ing2);
                                foundCount++;
                        }


                    }


                    // Fallbacks run only when the exact lookup failed, and this add only when it
                    // matched. So each name adds at most one record, and foundCount equals
                    // ingredientRecords.size().
                    if (!ingredientNames.get(i).contains("ingredient") && ingredient != null) {

                    ingredientRecords.add(ingredient);
                    foundCount++;

                } else if (ingredient == null) {
                        // A name that matched exactly but contains "ingredient" goes neither here
                        // nor into the records.
                        notDetectedNames = notDetectedNames + "," + ingredientNames.get(i).toLowerCase().trim();

                    }

                }

                // The list may be empty, which still counts as non-null for onPostExecute.
                ingredients = ingredientRecords;

        }
            return null;
        }
        /**
         * Hides the progress widgets, then shows up to two dialogs. It fills the name lists and
         * detail text, draws the pie chart unless the text was whitespace-split, and computes the
         * star score.
         */
        @Override
        public void onPostExecute(Void aVoid) {
            progressText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // 0 found gives detect; 1 to 3 give detect_enough; 4 or more give separated_space only
            // when whitespace-split. The dialog below shows only for 0 or 1 found or a whitespace
            // split, so 2 or 3 found with a dot or comma split show none.
            String warningText2="";
            if (foundCount == 0) {
                warningText2= getString(R.string.detect);
            }else if( foundCount!=0 && foundCount<4){
                warningText2=getString(R.string.detect_enough);
            } else if(separatedByComma){
                warningText2 = getString(R.string.separated_space);

            }

            if (foundCount==0 || foundCount==1|| separatedByComma) {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        new ContextThemeWrapper(getActivity(), R.style.AlertDialogCustom)).create();
                alertDialog.setTitle(getString(R.string.warning));

                alertDialog.setMessage(warningText2);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.OK),
                        new ConfirmDialogClickListener(IngredientTask.this));

                alertDialog.setOnShowListener(new ButtonStyleShowListener(IngredientTask.this,alertDialog));
                alertDialog.show();

            }
            // The widgets below are filled from ingredients even when this run's names were null,
            // and foundCount is then 0.
            if (ingredients!= null){
                mediumButton.setVisibility(View.VISIBLE);
                toxicButton.setVisibility(View.VISIBLE);
                highButton.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.VISIBLE);
                String name1="",name2="",name3="", name4="",name5="";

                List<IngredientRecord> iterator = ingredients ;
                for (int j = 0; j < iterator.size(); j++) {
                    String name= iterator.get(j).ingredientName;
                    // Expects a non-empty name: "SODIUM chloride" becomes "Sodium chloride".
                    String capitalizedString = name.substring(0,1).toUpperCase() + name.substring(1).toLowerCase();

                    int value = ingredients.get(j).ingredientRating;
                    // Names of the same rating are joined with " , ", so ratings 2, 2, 4 for Salt,
                    // Sugar, Xyz give name3 "Salt , Sugar" and name5 "Xyz". name1 and name2 are
                    // only logged.
                    switch (value) {
                        case 0:
                            name1 =( name1 =="")? capitalizedString : name1+" , "+ capitalizedString;
                            break;
                        case 1:
                            name2 =( name2 =="")? capitalizedString : name2+" , "+ capitalizedString;
                            break;
                        case 2:
                            name3 =( name3 =="")? capitalizedString : name3+" , "+ capitalizedString;
                            break;
                        case 3:
                            name4 =( name4 =="")? capitalizedString : name4+" , "+ capitalizedString;
                            break;
                        case 4:
                            name5 =( name5=="")? capitalizedString : name5+" , "+ capitalizedString;
                            break;
                        default:
                            System.out.println("Default: Value is: ");
                    }
                }
                Log.w("MyActivity", "    name1:  " + name1);
                Log.w("MyActivity", "    name2:  " + name2);
                Log.w("MyActivity", "    name3:  " + name3);
                Log.w("MyActivity", "    name4:  " + name4);
                Log.w("MyActivity", "    name6:  " + notDetectedNames );
                nameView3.setText(name3);
                nameView4.setText(name4);
                nameView5.setText(name5);
                detailText.setTextSize(18.0f);
                detailText.setTextColor(Color.BLACK);
                String textdetail = getString(R.string.moredetail);
                // With nothing found the detect text replaces the moredetail hint.
                if (foundCount == 0) {
                     textdetail = getString(R.string.detect);
                }
                // Prints the found count with a blank line before the hint.
                detailText.setText(getString(R.string.ingredient_found)+": "+ foundCount+"\n\n"+ textdetail);

                Log.w("MyActivity", "    marlen  " + totalCount);
                List<IngredientRecord> iterator1 = ingredients ;
                // Rating 0 goes to the default branch, so levelCounts[0] stays 0 and only ratings
                // 1 to 4 are tallied.
                for (int k = 0; k < iterator1.size(); k++) {


                    int value = ingredients.get(k).ingredientRating;
                    switch (value) {

                        case 1:
                            levelCounts[1]+=1;
                            break;
                        case 2:
                            levelCounts[2]+=1;
                            break;
                        case 3:
                            levelCounts[3]+=1;
                            break;
                        case 4:
                            levelCounts[4]+=1;
                            break;
                        default:
                            System.out.println("Default: Value is: ");
                    }

                }
                // The chart, its explanation and lineEdit are shown only when the text was split
                // on separators rather than on whitespace.
                if (separatedByComma==false) {
                    lineEdit.setVisibility(View.VISIBLE);
                    pieChart.setVisibility(View.VISIBLE);
                    chartExplanationView.setVisibility(View.VISIBLE);
                ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

                    Log.w("MyActivity", "   number ingredients total " + totalCount);
                    Log.w("MyActivity", "   number ingredients found " + foundCount);
                    Log.w("MyActivity", "   number of ingredient not detected  " + (float) (totalCount - foundCount) / totalCount);
                    // Slices are percentages of totalCount. With 10 names, 6 found, 2 rated 2 and
                    // 1 each rated 3 and 4, they are rest 40, medium 20, toxic 10 and high 10.
                    // Found names rated 0 or 1 fall in no slice, so the sum is 80 here.
                    entries.add(new PieEntry((float) (totalCount - foundCount) / totalCount * 100, getString(R.string.rest), Color.GRAY));
                    entries.add(new PieEntry((float) levelCounts[2] / totalCount * 100, getString(R.string.medium), Color.rgb(255, 187, 51)));
                    entries.add(new PieEntry((float) levelCounts[3] / totalCount * 100, getString(R.string.toxic), Color.rgb(255, 136, 0)));
                    entries.add(new PieEntry((float) levelCounts[4] / totalCount * 100, getString(R.string.high), Color.rgb(204, 0, 0)));

                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(10);

                // Colours go to the slices in entry order: grey for rest, then the medium, toxic
                // and high shades.
                int[] colorList4 = {Color.GRAY,
                        Color.rgb(255, 187, 51),
                        Color.rgb(255, 136, 0),
                        Color.rgb(204, 0, 0)};
                int defaultColor = ColorTemplate.getHoloBlue();
                ArrayList<Integer> colors = new ArrayList<Integer>();
                for (int color : colorList4) {
                    colors.add(color);
                }

                dataSet.setColors(colors);
                ChartData data = new PieData(dataSet);

                // The formatter, built with this fragment, is set on every data set; there is
                // exactly one here.
                PercentValueFormatter formatter = new PercentValueFormatter(ThirdFragment.this);
                for (Iterator setIterator = data.getDataSets().iterator(); setIterator.hasNext(); ) {
                    IPieDataSet set = (IPieDataSet) setIterator.next();
                    set.setValueFormatter(formatter);
                }
                // setData is followed by invalidate below so the chart redraws with the new
                // values.
                pieChart.setData(data);
                pieChart.setCenterText("Ingredients");
                pieChart.setDrawSliceText(false);
                pieChart.setDrawSlicesUnderHole(false);
                pieChart.setDrawMarkers(true);
                pieChart.setDrawEntryLabels(false);
                pieChart.setEntryLabelColor (Color.parseColor("#000000"));
                pieChart.getDescription().setEnabled(false);
                pieChart.setHoleRadius(50);
                pieChart.setCenterTextSize(20);
                pieChart.setEntryLabelTextSize(10);
                pieChart.setDrawEntryLabels(false);
                Legend l = pieChart.getLegend();

                l.h = 1;
                l.g = 1;
                l.i = 2;
                l.j = false;

                float total[] = new float[1];
                for (PieEntry entry : entries) {
                    total[0] += entry.getY();
                }
                pieChart.invalidate(); // Refresh the PieChart
                // Slice taps go to ChartValueListener, which receives this fragment.
                pieChart.setOnChartValueSelectedListener(new ChartValueListener(ThirdFragment.this));


                }
                // The help dialog follows every run with a non-null ingredients list, so it can
                // appear together with the warning dialog above.
                AlertDialog alertDialog = new AlertDialog.Builder(
                        new ContextThemeWrapper(getContext(), R.style.AlertDialogCustom)).create();
                alertDialog.setTitle(getString(R.string.warning));
                alertDialog.setMessage(getString(R.string.help_text));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.OK),
                        new NoOpDialogClickListener(ThirdFragment.this));
                alertDialog.setIcon(android.R.drawable.ic_dialog_info);
                alertDialog.setOnShowListener(new AlertDialogShowListener(ThirdFragment.this,alertDialog));
                alertDialog.show();

                // The score is picked by the worst rating present, on a 0 to 4 scale later
                // stretched to 5. If no record is rated 2, 3 or 4 it stays 0.
                double StarR=0;
                // Levels are tallied from ingredients, whose size equals foundCount after a run
                // with names. So two rating-4 records mean foundCount is at least 2 and foundCount
                // - 1 is not zero.
                if (levelCounts[4]> 0){
                    Log.w("MyActivity", "   entre en 4>0 " + levelCounts[4] );

                    if (levelCounts[4]>=2){
                        // Two rating-4 records give 0.5; with 5 found and 4 rated 4 it is 0.5 -
                        // 0.5 * 2 / 4 = 0.25.
                        StarR=0.5- (0.5 * ((levelCounts[4]-2)/(foundCount-1)));
                    }
                    if (levelCounts[4]==1){
                        // One rating-4 record is lowered by the rating-3 share: 4 found with 2
                        // rated 3 gives 1 - 0.5 * 2 / 4 = 0.75.
                        StarR= 1 - (0.5*levelCounts[3]/foundCount);
                    }
                }else if (levelCounts[3]>0){
                    Log.w("MyActivity", "   entre en 3>0: " + levelCounts[3] );
                    if (levelCounts[3]>=2){
                        // With 5 found and 3 rated 3: -0.5 / 4 * 1 + 1.5 = 1.375.
                        StarR= -0.5/(foundCount-1)*(levelCounts[3]-2)+1.5;
                    }
                    if (levelCounts[3]==1){
                        // A single rating-3 record is lowered by the rating-2 share: 4 found with
                        // 2 rated 2 gives 2 - 0.25 = 1.75.
                        StarR= -0.5/foundCount*levelCounts[2] +2;
                    }
                } else if(levelCounts[2]>0){
                    Log.w("MyActivity", "   entre en 2>0 " + levelCounts[2] );

                    if (levelCounts[2]>=2){

                        // With 6 found and 4 rated 2: -1/5 * 2 + 3 = 2.6.
                        StarR=  (-1.0f/(foundCount-1))*(levelCounts[2]-2)+3;
                    }
                    if (levelCounts[2]==1){
                        // A single rating-2 record is lowered by the rating-1 share: 5 found with
                        // 2 rated 1 gives 3.2 - 0.08 = 3.12.
                        StarR= -0.2/foundCount*levelCounts[1]+3.2;
                    }
                }

                // Scales the 4-point value to five stars: 3.12 becomes 3.9 and 0.75 becomes
                // 0.9375.
                StarR = (StarR*5)/4;
                Log.w("MyActivity", "    Set Rating bar result  " + StarR );
                // The bar is made display-only, since it shows a computed value.
                ratingBar.setNumStars(5);
                ratingBar.setRating((float) StarR);
                ratingBar.setIsIndicator(true); // Disable user interaction
                ratingBar.setEnabled(false); //Make the RatingBar grey
                String r2 = "";

                // With nothing found the text reads "N/A", the bar shows five stars and score is
                // set to 100 instead of a computed value.
                if (foundCount == 0) {
                    r2="N/A ";
                    ratingBar.setRating(5);
                    StarR = 100;
                } else{
                    // Two decimals in the default locale, so 3.9 shows as "3.90" and the decimal
                    // separator follows the device language.
                    r2 = String.format("%.2f",  StarR);
                }
                score = StarR;
                resultText.setText(getString(R.string.result)+":  "+r2+"/5");



            }
        }

        /**
         * Sets the bar to 50 on each progress update.
         */
        @Override
        public void onProgressUpdate(Void... values) {
            progressBar.setProgress(50);
        }


    }
}

/*
 * Declares the Retrofit contract for the backend's HTTP endpoints. Each method maps one relative
 * URL to a typed response model: {name} placeholders are filled from the @Path arguments, @Query
 * arguments go into the query string, and @Body arguments become the request body. Calling a
 * method only builds a Call, and nothing is sent until the caller executes or enqueues it. The
 * endpoints fall into groups by their first path segment: menus and login, stock and buying, SKU
 * lists, reports, notices and FCM tokens, counting, POP requests and designs, and SKU notes.
 */
package mn.datacare.emartmobile.Utils;

import java.util.List;

import mn.datacare.emartmobile.Models.Buying_ret_sku;
import mn.datacare.emartmobile.Models.Categories;
import mn.datacare.emartmobile.Models.Count_Area;
import mn.datacare.emartmobile.Models.Count_GetSku;
import mn.datacare.emartmobile.Models.Count_Numbers;
import mn.datacare.emartmobile.Models.Count_PutCountSku;
import mn.datacare.emartmobile.Models.Count_PutSku;
import mn.datacare.emartmobile.Models.DeletedCategory;
import mn.datacare.emartmobile.Models.Feed;
import mn.datacare.emartmobile.Models.Inventory_History;
import mn.datacare.emartmobile.Models.Login;
import mn.datacare.emartmobile.Models.LoginResponse;
import mn.datacare.emartmobile.Models.M_Report_Sale;
import mn.datacare.emartmobile.Models.M_Report_Stock;
import mn.datacare.emartmobile.Models.Menus;
import mn.datacare.emartmobile.Models.News;
import mn.datacare.emartmobile.Models.News_received;
import mn.datacare.emartmobile.Models.No_sale;
import mn.datacare.emartmobile.Models.On_orders;
import mn.datacare.emartmobile.Models.PopDesign;
import mn.datacare.emartmobile.Models.PopGetRequest;
import mn.datacare.emartmobile.Models.PopRequest;
import mn.datacare.emartmobile.Models.Price_list;
import mn.datacare.emartmobile.Models.Report_RealTime;
import mn.datacare.emartmobile.Models.Response;
import mn.datacare.emartmobile.Models.SendMsg;
import mn.datacare.emartmobile.Models.SkuNote;
import mn.datacare.emartmobile.Models.SkuNoteDetails;
import mn.datacare.emartmobile.Models.SkuNoteRequest;
import mn.datacare.emartmobile.Models.Sku_info;
import mn.datacare.emartmobile.Models.Stock_adjustment;
import mn.datacare.emartmobile.Models.Stock_info;
import mn.datacare.emartmobile.Models.Stock_info1;
import mn.datacare.emartmobile.Models.Stock_sku;
import mn.datacare.emartmobile.Models.Stock_sku_list;
import mn.datacare.emartmobile.Models.StoreCdResponseModel;
import mn.datacare.emartmobile.Models.Store_order;
import mn.datacare.emartmobile.Models.Syscodmst;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIs {

    /**
     * getMenus and getRecentMenus take the same employee code and parse into the same Menus model,
     * but they call two different endpoints, MenuList and SpecialMenuList.
     */
    @GET("Main/MenuList/{empcd}")
    Call<Menus> getMenus(@Path("empcd") String empcd);

    @GET("Main/SpecialMenuList/{empcd}")
    Call<Menus> getRecentMenus(@Path("empcd") String empcd);

    @POST("Auth/Login")
    Call<LoginResponse> login(@Body Login loginModel);

    /**
     * The username is a path segment of a POST with no body. A null username makes Retrofit reject
     * the call before any request is sent.
     */
    @POST("Auth/CheckStoreCd/{username}")
    Call<StoreCdResponseModel> CheckStoreCd(@Path("username") String username);

    @GET("Main/GetSysCodmst/{keycode}")
    Call<Syscodmst> getSyscodmst(@Path("keycode") String keycode);

    @GET("Main/Category/{catcode}")
    Call<Categories> getCategories(@Path("catcode") String categoryid);

    /**
     * The path segments come in a fixed order: store code, SKU code, then employee code.
     * getStoreOrderSku below uses the same order against a different endpoint and model.
     */
    @GET("Stock/GetSkuInfo/{jumcd}/{skucd}/{empcd}")
    Call<Stock_sku> getStockSku(@Path("jumcd") String jumcd,@Path("skucd") String skucd,@Path("empcd") String empcd);

    @GET("Stock/GetStoreOrderSku/{jumcd}/{skucd}/{empcd}")
    Call<Store_order> getStoreOrderSku(@Path("jumcd") String jumcd,@Path("skucd") String skucd,@Path("empcd") String empcd);

    @GET("Pop/GetSkuInfo/{storeCode}/{skuCode}")
    Call<Stock_sku> getPopSkuInfo(@Path("storeCode") String storeCode,@Path("skuCode") String skucd);

    /**
     * storeCode and empcd are required path segments, but filterValue is a query value, so passing
     * null leaves it out of the URL.
     */
    @GET("Pop/GetRequestList/{storeCode}/{empcd}")
    Call<PopGetRequest> getRequestList(@Path("storeCode") String storeCode,@Path("empcd") String empcd,@Query("filterValue") String filterValue);

    @PUT("Pop/PutRequestList")
    Call<Response> putPopRequest(@Body PopRequest model);

    /**
     * getStockInfo and getStockInfo1 call the same StockInfo endpoint with the same arguments.
     * They differ only in the model the response is parsed into, so the caller picks the shape by
     * choosing which method to call.
     */
    @GET("Report/StockInfo/{jumcd}/{empcd}")
    Call<Stock_info> getStockInfo(@Path("jumcd") String jumcd,@Path("empcd") String empcd,@Query("filterValue") String filterValue,@Query("reportType") String reportType);
    @GET("Report/StockInfo/{jumcd}/{empcd}")
    Call<Stock_info1> getStockInfo1(@Path("jumcd") String jumcd,@Path("empcd") String empcd,@Query("filterValue") String filterValue,@Query("reportType") String reportType);
    //=================================== Buying ==============================
    @GET("Stock/GetBuyingReturnSku/{jumcd}/{skucd}/{empcd}")
    Call<Buying_ret_sku> getBuyingRetSku(@Path("jumcd") String jumcd, @Path("skucd") String skucd, @Path("empcd") String empcd, @Query("returnType") String returnType);

    /**
     * Null query values are dropped from the URL. sprice is a primitive double, so it is always
     * sent, even as 0.0, whereas the boxed weight can be left out by passing null.
     */
    @GET("Sku/SkuList/{jumcd}/{empcd}")
    Call<Stock_sku_list> getStockSkuList(@Path("jumcd") String jumcd, @Path("empcd") String empcd,@Query("skucd") String skucd, @Query("weight") Double weight, @Query("measure") String measure,@Query("skunm") String skunm, @Query("sprice") double sprice,@Query("ctrcd") String ctrcd,@Query("brand") String brand);

    /**
     * putStockSku, putStoreOrder and putBuyingReturn all send the same Stock_adjustment body. Only
     * the endpoint decides how the server handles it.
     */
    @PUT("Stock/PutAdjSku")
    Call<Response> putStockSku(@Body Stock_adjustment model);

    @PUT("Stock/PutStoreOrder")
    Call<Response> putStoreOrder(@Body Stock_adjustment model);

    @PUT("Stock/PutBuyingReturn")
    Call<Response> putBuyingReturn(@Body Stock_adjustment model);

    /**
     * Here filterValue and deptcd are path segments rather than query values, so all four are
     * required, in the order store, employee, filter, department.
     */
    @GET("Sku/NewSkuHistory/{storecd}/{empcd}/{filterValue}/{deptcd}")
    Call<Inventory_History> getSkuHistory(@Path("storecd") String storecd, @Path("empcd") String empcd, @Path("filterValue") String filterValue,@Path("deptcd") String deptcd);

    @GET("Sku/NoSaleList/{jumcd}")
    Call<No_sale> getNoSaleList(@Path("jumcd") String jumcd, @Query("weeknum") String weeknum, @Query("divcd") String divcd);

    /**
     * status is typed Object, so Retrofit sends its string form. A null status is omitted, like
     * the other query values.
     */
    @GET("Sku/OnorderList/{jumcd}")
    Call<On_orders> getOnorder(@Path("jumcd") String jumcd, @Query("date") String date,@Query("deptcd") String deptcd,@Query("contractNo") String contractNo,@Query("status") Object status, @Query("skucd") String skucd);

    /**
     * The argument named weeknum is sent as the reportType query value.
     */
    @GET("Sku/PriceChangeList/{jumcd}")
    Call<Price_list> getPriceList(@Path("jumcd") String jumcd, @Query("date") String date,@Query("reportType") String weeknum,@Query("contractNo") String contractNo,@Query("deptcd") String deptcd, @Query("skucd") String skucd);

    @GET("Main/GetNoticeUsers")
    Call<News> getNoticeUsers();

    @GET("Main/GetNotice/{empcd}")
    Call<News_received> getNotice(@Path("empcd") String empcd, @Query("isReceived") String isReceived);

    /**
     * The date is a required path segment, while the employee code, the report type (taken from
     * the jumType argument) and the filter are optional query values.
     */
    @GET("Report/Realtime/{jumcd}/{date}")
    Call<Report_RealTime> getReportRealTime(@Path("jumcd") String jumCode,@Path("date") String date,@Query("empcd") String empcd,@Query("reportType") String jumType,@Query("filterValue") String filtervalue);
    @GET("Report/Salereport/{jumcd}/{date}")
    Call<M_Report_Sale> getReportSale(@Path("jumcd") String jumcd, @Path("date") String datetime);
    @GET("Report/Stockreport/{jumcd}/{date}")
    Call<M_Report_Stock> getReportStock(@Path("jumcd") String jumcd, @Path("date") String datetime);


    /**
     * The token and OS name travel in the query string of a POST that has no body.
     */
    @POST("Fcm/RegisterToken/{empcd}")
    Call<Response> registerToken(@Path("empcd") String empcd, @Query("tokenString") String token,@Query("os") String os);

    @PUT("Main/PutNotice")
    Call<Response> putNotice(@Body SendMsg model);

    /**
     * deleteNotice takes the employee code and then the notice id, while setSeenNotice below takes
     * the notice id and then the employee code; each follows the order of its own URL segments.
     */
    @DELETE("Main/DeleteNotice/{empcd}/{id}")
    Call<Response> deleteNotice(@Path("empcd") String empcd, @Path("id") int newsID);

    @PUT("Main/SetSeenNotice/{newsid}/{empcd}")
    Call<Response> setSeenNotice(@Path("newsid") int newsID, @Path("empcd") String empcd);

    @PUT("Main/PutFeedBack")
    Call<Response> putFeedBack(@Body Feed model);

    /**
     * The menu id is passed as a String path segment, while the notice ids above are ints.
     */
    @PUT("Main/MenuClick/{empcd}/{menuid}")
    Call<Response> menuClick(@Path("empcd") String empcd, @Path("menuid") String modelID);

    //Count
    @GET("Count/GetCount")
    Call<Count_Numbers> getCountNo();
    /**
     * getCountArea and getCountArea2 share the Count_Area model but call GetArea and GetCountArea
     * respectively. In the same way, getCountSku2 differs from getCountSku by its extra stage
     * segment and its GetCountSku endpoint.
     */
    @GET("Count/GetArea/{id}")
    Call<Count_Area> getCountArea(@Path("id") String queueNum);
    @GET("Count/GetCountArea/{id}")
    Call<Count_Area> getCountArea2(@Path("id") String queueNum);
    @GET("Count/GetSku/{invcd}/{areacd}/{skucd}")
    Call<Count_GetSku> getCountSku(@Path("invcd") String invNo, @Path("areacd") String areacd, @Path("skucd") String skucd);
    @GET("Count/GetCountSku/{invcd}/{areacd}/{stage}/{skucd}")
    Call<Count_GetSku> getCountSku2(@Path("invcd") String invNo, @Path("areacd") String areacd,@Path("stage") String stage, @Path("skucd") String skucd);
    @PUT("Count/PutSku")
    Call<Response> putSku(@Body Count_PutSku model);
    @PUT("Count/PutCountSku")
    Call<Response> putCountSku(@Body Count_PutCountSku model);

    //Pop
    @GET("Pop/GetPaperKind")
    Call<Categories> getPaperKind();
    @GET("Pop/GetMainCategory")
    Call<Categories> getMainCategory();
    @GET("Pop/GetSubCategory/{mainCategoryId}")
    Call<Categories> getSubCategory(@Path("mainCategoryId") String maincategoryid);
    /**
     * page is a primitive int and always appears in the query string, whereas subCategory can be
     * omitted by passing null.
     */
    @GET("Pop/GetDesignList/{paperKind}")
    Call<PopDesign> getDesignList(@Path("paperKind") String paperkind,@Query("subCategory") String subcategory,@Query("page") int pageno);

//SKUInfo
    @GET("Sku/Info/{jumcd}/{skucd}")
    Call<Sku_info> getSkuInfo(@Path("jumcd") String jumcd,@Path("skucd") String skuCd);
//Note
    @GET("Main/GetSkuNote/{custid}/{jumcd}")
    Call<SkuNote> getSkuNote(@Path("custid") String custCd,@Path("jumcd") String jumCd);

    @GET("Main/GetSkuNoteDetail/{catid}/{insemp}")
    Call<SkuNoteDetails> getSkuNoteDetail(@Path("catid") int catId,@Path("insemp") String empCd);

    @PUT("Main/PutSkuNote")
    Call<Response> putSkuNote(@Body SkuNoteRequest model);

    @PUT("Main/UpdateSkuInfo")
    Call<Response> updateSkuInfo(@Body SkuNoteRequest model);

    @HTTP(method = "DELETE", path = "Main/DeleteSkuNotes", hasBody = true)
    Call<Response> deleteSkuNotes(@Body List<DeletedCategory> model);
}

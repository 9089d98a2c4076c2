// A stand-in for the app's forecast backend, for runs and tests (the real backend cannot be had here).
// A plain JDK HTTP server on 127.0.0.1 that computes every answer from the data file places.txt beside it:
// place search, short-term / hourly / daily forecasts by geonameid or by coordinates (nearest place), and
// the warning level of a place, at the paths app.http.ApiUrls builds. The data's day 0 is the server's
// today, and "this hour" is the server's local clock hour.
//   Run:      java stubs/backend/ForecastServer.java <port> [dataFile]
//   In tests: HttpServer s = ForecastServer.start(0); ... s.getAddress().getPort() ... s.stop(0);
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class ForecastServer {

    /** One hourly value of the data file. */
    record Hour(int temp, int feels, int symbol, int wd, int ws, int gust, double tp) {}

    /** One place: the Location fields, sun times, warning level and its hourly values from 00:00 of day 0. */
    record Place(int id, String name, int population, double lon, double lat, String[] types, String municipality,
                 String county, String country, String district, String sunrise, String sunset, String warning,
                 List<Hour> hours) {}

    private ForecastServer() {}

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = args.length > 1 ? start(port, Path.of(args[1])) : start(port);
        System.out.println("Forecast backend stand-in on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts on 127.0.0.1 with the data file read from the working directory (the project root); port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        return start(port, Path.of("stubs/backend/places.txt"));
    }

    public static HttpServer start(int port, Path dataFile) throws IOException {
        List<Place> places = read(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> answer(exchange, places));
        server.start();
        return server;
    }

    static List<Place> read(Path file) throws IOException {
        List<Place> places = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.startsWith("place|")) {
                String[] f = line.split("\\|");
                places.add(new Place(Integer.parseInt(f[1]), f[2], Integer.parseInt(f[3]), Double.parseDouble(f[4]),
                        Double.parseDouble(f[5]), f[6].split(","), f[7], f[8], f[9], f[10], f[11], f[12], f[13],
                        new ArrayList<>()));
            } else if (line.startsWith("hours ")) {
                for (String value : line.substring(6).trim().split(" +")) {
                    String[] v = value.split("/");
                    places.get(places.size() - 1).hours().add(new Hour(Integer.parseInt(v[0]), Integer.parseInt(v[1]),
                            Integer.parseInt(v[2]), Integer.parseInt(v[3]), Integer.parseInt(v[4]),
                            Integer.parseInt(v[5]), Double.parseDouble(v[6])));
                }
            }
        }
        return places;
    }

    /**
     * /search?q=, /forecast/{shortterm|hours|days}/{geonameid}, /forecast/{kind}/gps/{lat}/{lon}, /warnings/{geonameid}.
     * Anything else, or an unknown place, is a 404.
     */
    static void answer(HttpExchange exchange, List<Place> places) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = null;
        if (path.length == 2 && path[1].equals("search")) {
            String raw = exchange.getRequestURI().getRawQuery();
            String query = raw != null && raw.startsWith("q=") ? URLDecoder.decode(raw.substring(2), StandardCharsets.UTF_8) : "";
            body = search(places, query);
        } else if (path.length >= 4 && path[1].equals("forecast")) {
            Place place = path.length == 6 && path[3].equals("gps")
                    ? nearest(places, Double.parseDouble(path[4]), Double.parseDouble(path[5]))
                    : path.length == 4 ? byId(places, path[3]) : null;
            if (place != null) {
                body = forecasts(place, path[2], LocalDateTime.now().getHour(), LocalDate.now());
            }
        } else if (path.length == 3 && path[1].equals("warnings")) {
            Place place = byId(places, path[2]);
            body = place == null ? null : "{\"level\":" + str(place.warning()) + "}";
        }
        byte[] bytes = (body == null ? "{\"error\":\"not found\"}" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Places whose name starts with the query, ignoring case, largest population first, as Location objects. */
    static String search(List<Place> places, String query) {
        String prefix = query.toLowerCase(Locale.ROOT);
        return places.stream()
                .filter(p -> p.name().toLowerCase(Locale.ROOT).startsWith(prefix))
                .sorted(Comparator.comparingInt(Place::population).reversed())
                .map(p -> "{\"geonameid\":" + p.id() + ",\"place\":" + str(p.name()) + ",\"population\":" + p.population()
                        + ",\"lon\":" + p.lon() + ",\"lat\":" + p.lat() + ",\"type\":["
                        + Arrays.stream(p.types()).map(ForecastServer::str).collect(Collectors.joining(","))
                        + "],\"municipality\":" + str(p.municipality()) + ",\"county\":" + str(p.county())
                        + ",\"country\":" + str(p.country()) + ",\"district\":" + str(p.district()) + "}")
                .collect(Collectors.joining(",", "[", "]"));
    }

    static Place byId(List<Place> places, String id) {
        return places.stream().filter(p -> String.valueOf(p.id()).equals(id)).findFirst().orElse(null);
    }

    /** The place closest to the coordinates (equirectangular distance). */
    static Place nearest(List<Place> places, double lat, double lon) {
        return places.stream().min(Comparator.comparingDouble(p -> {
            double dx = (p.lon() - lon) * Math.cos(Math.toRadians(lat)), dy = p.lat() - lat;
            return dx * dx + dy * dy;
        })).orElse(null);
    }

    /**
     * Two forecasts of the given kind, one starting at this hour and one at the next (the widgets pick one), or
     * null for an unknown kind. Each holds six hourly timeSerie entries from its hour and today's max and min;
     * hourly forecasts add the six following hours, daily ones the days 0, 1 and 2 aggregated from their hours.
     */
    static String forecasts(Place p, String kind, int hour, LocalDate today) {
        if (!List.of("shortterm", "hours", "days").contains(kind)) {
            return null;
        }
        List<Hour> day0 = p.hours().subList(0, 24);
        String common = "\"name\":" + str(p.name()) + ",\"geonameid\":" + p.id() + ",\"sweden\":" + p.country().equals("Sverige")
                + ",\"maxTemp\":" + day0.stream().mapToInt(Hour::temp).max().getAsInt()
                + ",\"minTemp\":" + day0.stream().mapToInt(Hour::temp).min().getAsInt()
                + ",\"sunrise\":" + str(p.sunrise()) + ",\"sunset\":" + str(p.sunset());
        return IntStream.of(hour, hour + 1).mapToObj(start -> {
            String timeSerie = IntStream.range(start, start + 6).mapToObj(i -> {
                Hour h = p.hours().get(i);
                return "{\"time\":" + str(time(i)) + ",\"timeOfDay\":" + str(timeOfDay(p, i)) + ",\"temp\":" + h.temp()
                        + ",\"Wsymb2\":" + h.symbol() + ",\"gust\":" + h.gust() + ",\"tp\":" + h.tp() + ",\"wd\":" + h.wd()
                        + ",\"ws\":" + h.ws() + ",\"feels\":" + h.feels() + "}";
            }).collect(Collectors.joining(",", "\"timeSerie\":[", "]"));
            String extra = switch (kind) {
                case "shortterm" -> ",\"county\":" + str(p.county());
                case "hours" -> IntStream.range(start + 1, start + 7).mapToObj(i -> "{\"time\":" + str(time(i))
                                + ",\"timeOfDay\":" + str(timeOfDay(p, i)) + ",\"Wsymb2\":" + p.hours().get(i).symbol()
                                + ",\"temp\":" + p.hours().get(i).temp() + "}")
                        .collect(Collectors.joining(",", ",\"intervalSerie\":[", "]"));
                default -> IntStream.range(0, 3).mapToObj(d -> day(p, d, today.plusDays(d)))
                        .collect(Collectors.joining(",", ",\"intervalSerie\":[", "]"));
            };
            return "{" + common + "," + timeSerie + extra + "}";
        }).collect(Collectors.joining(",", "[", "]"));
    }

    /** Day d: max, min, precipitation sum, and the most frequent day and night symbols (ties go to the higher code). */
    static String day(Place p, int d, LocalDate date) {
        List<Hour> hours = p.hours().subList(d * 24, d * 24 + 24);
        Map<Integer, Integer> daySymbols = new HashMap<>(), nightSymbols = new HashMap<>();
        for (int i = 0; i < 24; i++) {
            (timeOfDay(p, i).equals("day") ? daySymbols : nightSymbols).merge(hours.get(i).symbol(), 1, Integer::sum);
        }
        double tp = Math.round(hours.stream().mapToDouble(Hour::tp).sum() * 10) / 10.0;
        return "{\"time\":" + str(date.toString()) + ",\"max\":" + hours.stream().mapToInt(Hour::temp).max().getAsInt()
                + ",\"min\":" + hours.stream().mapToInt(Hour::temp).min().getAsInt() + ",\"tp\":" + tp
                + ",\"Wsymb2\":" + mostFrequent(daySymbols) + ",\"nightWsymb2\":" + mostFrequent(nightSymbols) + "}";
    }

    static int mostFrequent(Map<Integer, Integer> counts) {
        return counts.entrySet().stream().max(Map.Entry.<Integer, Integer>comparingByValue()
                .thenComparing(Map.Entry.comparingByKey())).map(Map.Entry::getKey).orElse(1);
    }

    static String time(int index) {
        return String.format("%02d:00", index % 24);
    }

    /** "day" from sunrise up to sunset, else "night". */
    static String timeOfDay(Place p, int index) {
        String t = time(index);
        return t.compareTo(p.sunrise()) >= 0 && t.compareTo(p.sunset()) < 0 ? "day" : "night";
    }

    static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
